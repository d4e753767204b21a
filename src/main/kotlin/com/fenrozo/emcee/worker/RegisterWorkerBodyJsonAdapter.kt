/*
 * Reads and writes RegisterWorkerBody as a JSON object holding a single workerId string, and hands
 * the string itself to Moshi's String adapter.
 */
package com.fenrozo.emcee.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RegisterWorkerBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterWorkerBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("workerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "workerId")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RegisterWorkerBody").append(')') }

  public override fun fromJson(reader: JsonReader): RegisterWorkerBody {
    var workerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key other than workerId is skipped along with its value, so
      // {"workerId":"w1","extra":5} still yields RegisterWorkerBody(workerId = "w1").
      when (reader.selectName(options)) {
        0 -> workerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workerId",
            "workerId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with workerId still null and throws a missing-property
    // error that names workerId and the reader's path.
    return RegisterWorkerBody(
        workerId = workerId ?: throw Util.missingProperty("workerId", "workerId", reader)
    )
  }

  /**
   * Output always has exactly one key, so extra fields that were skipped on read are not kept.
   */
  public override fun toJson(writer: JsonWriter, value_: RegisterWorkerBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workerId")
    stringAdapter.toJson(writer, value_.workerId)
    writer.endObject()
  }
}
