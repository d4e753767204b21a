/*
 * Maps Job to a JSON object holding one required string, jobId. fromJson scans every name, keeps
 * the last jobId, skips other pairs with their values, and throws after endObject if jobId never
 * appeared. toJson writes only that key.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JobJsonAdapter(moshi: Moshi) : JsonAdapter<Job>() {
  /**
   * jobId is index 0; any other name makes selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "jobId")

  /**
   * Capacity 25 is the exact length: 21 + 3 + 1 characters.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Job").append(')') }

  override fun fromJson(reader: JsonReader): Job {
    var jobId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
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
    // For example, {"extra":1} is read to the end and then throws a missing-property error naming
    // jobId.
    return Job(
        jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Job?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobId")
    stringAdapter.toJson(writer, value_.jobId)
    writer.endObject()
  }
}
