/*
 * Maps RegisterWorkerResponse to and from a JSON object whose one key, workerConfiguration, holds
 * a nested value. Parsing and writing of that nested value are handed to whatever
 * WorkerConfiguration adapter the Moshi instance returns. This class itself only checks that the
 * key is present and non-null, and it skips unknown keys.
 */
package com.fenrozo.emcee.worker

import com.fenrozo.emcee.worker.configuration.WorkerConfiguration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RegisterWorkerResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegisterWorkerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("workerConfiguration")

  /**
   * Resolved once at construction and reused for every call. Moshi must be able to supply a
   * WorkerConfiguration adapter, or building this class fails.
   */
  private val workerConfigurationAdapter: JsonAdapter<WorkerConfiguration> =
      moshi.adapter(WorkerConfiguration::class.java, emptySet(), "workerConfiguration")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RegisterWorkerResponse").append(')') }

  public override fun fromJson(reader: JsonReader): RegisterWorkerResponse {
    var workerConfiguration: WorkerConfiguration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A failure while parsing the nested configuration propagates out of fromJson, since
        // nothing here catches it. Only a literal null is turned into an unexpected-null error.
        0 -> workerConfiguration = workerConfigurationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("workerConfiguration", "workerConfiguration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegisterWorkerResponse(
        workerConfiguration = workerConfiguration ?: throw Util.missingProperty(
            "workerConfiguration", "workerConfiguration", reader)
    )
  }

  /**
   * Writing null throws, so a nullable value needs nullSafe() around this adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: RegisterWorkerResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workerConfiguration")
    workerConfigurationAdapter.toJson(writer, value_.workerConfiguration)
    writer.endObject()
  }
}
