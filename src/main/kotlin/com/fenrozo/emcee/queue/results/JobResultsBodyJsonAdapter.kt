/*
 * Converts JobResultsBody to and from a JSON object with one required string field, jobId. Reading
 * matches each name against a prebuilt option list, skips unknown names, and fails if jobId is
 * null or absent. Writing emits the single field and rejects a null body.
 */
package com.fenrozo.emcee.queue.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class JobResultsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<JobResultsBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jobId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "jobId")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("JobResultsBody").append(')') }

  override fun fromJson(reader: JsonReader): JobResultsBody {
    var jobId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for jobId and -1 for any other name, and a repeated jobId overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        0 -> jobId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("jobId", "jobId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field check runs only after endObject, so input such as {} is read fully before
    // it fails.
    return JobResultsBody(
        jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader)
    )
  }

  /**
   * A null value throws here instead of writing JSON null, and wrapping this adapter with
   * nullSafe() allows null.
   */
  override fun toJson(writer: JsonWriter, value_: JobResultsBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobId")
    stringAdapter.toJson(writer, value_.jobId)
    writer.endObject()
  }
}
