/*
 * Converts JobStateResponse.JobState to and from a JSON object with jobId and queueState fields.
 * Each field's value is handled by an adapter obtained from the supplied Moshi instance. Reading
 * skips unknown keys and requires both fields to be present and non-null, while writing emits both
 * fields in a fixed order.
 */
package com.fenrozo.emcee.queue.status

import com.fenrozo.emcee.queue.QueueState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JobStateResponse_JobStateJsonAdapter(moshi: Moshi) : JsonAdapter<JobStateResponse.JobState>() {
  /**
   * The order here sets what selectName returns below: 0 for jobId and 1 for queueState.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobId", "queueState")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "jobId")

  private val queueStateAdapter: JsonAdapter<QueueState> =
      moshi.adapter(QueueState::class.java, emptySet(), "queueState")

  @Suppress("DEPRECATION", "MISSING_DEPRECATED_CLASS_PROPERTY_SUPPRESS")
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("JobStateResponse.JobState").append(')')
  }

  @Suppress("DEPRECATION", "MISSING_DEPRECATED_CLASS_PROPERTY_SUPPRESS")
  override fun fromJson(reader: JsonReader): JobStateResponse.JobState {
      var jobId: String? = null
      var queueState: QueueState? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // An explicit JSON null fails here at once instead of being reported later as a
            // missing property.
            jobId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobId", "jobId",
                reader)
          }
          1 -> {
            queueState = queueStateAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("queueState", "queueState", reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // The value is skipped as well, so the next hasNext call sees the following name.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Missing fields are detected only after the whole object has been read, and jobId is
      // checked first, so a body lacking both fields reports jobId.
      return JobStateResponse.JobState(
          jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
          queueState = queueState ?: throw Util.missingProperty("queueState", "queueState", reader)
      )
  }

  @Suppress("DEPRECATION", "MISSING_DEPRECATED_CLASS_PROPERTY_SUPPRESS")
  override fun toJson(writer: JsonWriter, value_: JobStateResponse.JobState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobId")
    stringAdapter.toJson(writer, value_.jobId)
    writer.name("queueState")
    queueStateAdapter.toJson(writer, value_.queueState)
    writer.endObject()
  }
}
