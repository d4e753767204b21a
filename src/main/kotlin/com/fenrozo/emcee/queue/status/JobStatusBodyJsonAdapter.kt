/*
 * Reads and writes JobStatusBody as a JSON object with a single jobId string field, ignoring any
 * other keys when reading. A null or absent jobId makes fromJson throw, and toJson throws on a
 * null value instead of writing JSON null.
 */
package com.fenrozo.emcee.queue.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JobStatusBodyJsonAdapter(moshi: Moshi) : JsonAdapter<JobStatusBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jobId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "jobId")

  @Suppress("DEPRECATION", "MISSING_DEPRECATED_CLASS_PROPERTY_SUPPRESS")
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("JobStatusBody").append(')')
  }

  @Suppress("DEPRECATION", "MISSING_DEPRECATED_CLASS_PROPERTY_SUPPRESS")
  override fun fromJson(reader: JsonReader): JobStatusBody {
      var jobId: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName returns 0 for jobId and -1 for any other name; if jobId appears twice, the
        // later value wins.
        when (reader.selectName(options)) {
          0 -> {
            jobId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobId", "jobId",
                reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // This check runs after endObject, so the whole object has been consumed before the
      // missing-property error is raised.
      return JobStatusBody(
          jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader)
      )
  }

  @Suppress("DEPRECATION", "MISSING_DEPRECATED_CLASS_PROPERTY_SUPPRESS")
  override fun toJson(writer: JsonWriter, value_: JobStatusBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobId")
    stringAdapter.toJson(writer, value_.jobId)
    writer.endObject()
  }
}
