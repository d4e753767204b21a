/*
 * Reads and writes a JobStateResponse as a JSON object whose only known key is jobState, passing
 * the nested value to a JobState adapter from the Moshi instance. fromJson keeps jobState and
 * skips every other name, then builds the response. toJson writes that one key back.
 */
package com.fenrozo.emcee.queue.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JobStateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JobStateResponse>() {
  /**
   * selectName maps jobState to 0 and any other name to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobState")

  private val jobStateAdapter: JsonAdapter<JobStateResponse.JobState> =
      moshi.adapter(JobStateResponse.JobState::class.java, emptySet(), "jobState")

  @Suppress("DEPRECATION", "MISSING_DEPRECATED_CLASS_PROPERTY_SUPPRESS")
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("JobStateResponse").append(')')
  }

  @Suppress("DEPRECATION", "MISSING_DEPRECATED_CLASS_PROPERTY_SUPPRESS")
  override fun fromJson(reader: JsonReader): JobStateResponse {
      // Stays null until a jobState key is read, which is how a missing key is detected after the
      // loop.
      var jobState: JobStateResponse.JobState? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // A JSON null is rejected here; if the key repeats, the last value wins.
            jobState = jobStateAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("jobState", "jobState", reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // A missing jobState only fails after the whole object has been consumed.
      return JobStateResponse(
          jobState = jobState ?: throw Util.missingProperty("jobState", "jobState", reader)
      )
  }

  @Suppress("DEPRECATION", "MISSING_DEPRECATED_CLASS_PROPERTY_SUPPRESS")
  override fun toJson(writer: JsonWriter, value_: JobStateResponse?) {
    // Writing null fails at once instead of emitting a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobState")
    jobStateAdapter.toJson(writer, value_.jobState)
    writer.endObject()
  }
}
