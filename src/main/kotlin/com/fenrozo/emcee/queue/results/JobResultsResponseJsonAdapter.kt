/*
 * Converts JobResultsResponse to and from a JSON object whose only required field, jobResults, is
 * itself an object. The inner object is handed to the JobResults adapter obtained from Moshi, so
 * the checks on jobId and the bucket list happen there. This adapter only checks that jobResults
 * is present and non-null, and it skips any other names.
 */
package com.fenrozo.emcee.queue.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class JobResultsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JobResultsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jobResults")

  /**
   * Moshi looks up this adapter when this adapter is constructed, so it must be able to supply one
   * for JobResults at that point.
   */
  private val jobResultsAdapter: JsonAdapter<JobResultsResponse.JobResults> =
      moshi.adapter(JobResultsResponse.JobResults::class.java, emptySet(), "jobResults")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JobResultsResponse").append(')') }

  override fun fromJson(reader: JsonReader): JobResultsResponse {
    var jobResults: JobResultsResponse.JobResults? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for jobResults fails here, with an error distinct from the
        // missing-field error raised after the loop.
        0 -> jobResults = jobResultsAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("jobResults", "jobResults", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JobResultsResponse(
        jobResults = jobResults ?: throw Util.missingProperty("jobResults", "jobResults", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: JobResultsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobResults")
    jobResultsAdapter.toJson(writer, value_.jobResults)
    writer.endObject()
  }
}
