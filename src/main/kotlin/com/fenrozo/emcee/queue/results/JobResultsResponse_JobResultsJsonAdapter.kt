/*
 * Converts JobResults to and from a JSON object with two required fields, jobId and
 * bucketResultContainers. Reading loops over the names and dispatches by option index to a string
 * adapter or a list adapter, skipping unknown names. Both fields must be present and non-null,
 * which is checked after endObject. Writing emits jobId and then bucketResultContainers.
 */
package com.fenrozo.emcee.queue.results

import com.fenrozo.emcee.queue.BucketResultContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class JobResultsResponse_JobResultsJsonAdapter(moshi: Moshi) :
    JsonAdapter<JobResultsResponse.JobResults>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jobId", "bucketResultContainers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "jobId")

  /**
   * The type is built with Types.newParameterizedType, so Moshi looks up an adapter for a List of
   * BucketResultContainer rather than a raw List.
   */
  private val listOfBucketResultContainerAdapter:
      JsonAdapter<List<BucketResultContainer>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, BucketResultContainer::class.java), emptySet(),
          "bucketResultContainers")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("JobResultsResponse.JobResults").append(')') }

  override fun fromJson(reader: JsonReader): JobResultsResponse.JobResults {
    var jobId: String? = null
    var bucketResultContainers: List<BucketResultContainer>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order passed to Options.of: 0 is jobId, 1 is bucketResultContainers,
      // and -1 is any other name.
      when (reader.selectName(options)) {
        0 -> jobId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("jobId", "jobId", reader)
        // An empty JSON array yields an empty list and is accepted; only an explicit null throws.
        1 -> bucketResultContainers = listOfBucketResultContainerAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("bucketResultContainers", "bucketResultContainers",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"jobId":"a"} the loop ends with the list still null, so this throws the
    // missing-property error for bucketResultContainers.
    return JobResultsResponse.JobResults(
        jobId = jobId ?: throw Util.missingProperty("jobId", "jobId", reader),
        bucketResultContainers = bucketResultContainers ?: throw
            Util.missingProperty("bucketResultContainers", "bucketResultContainers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: JobResultsResponse.JobResults?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobId")
    stringAdapter.toJson(writer, value_.jobId)
    writer.name("bucketResultContainers")
    listOfBucketResultContainerAdapter.toJson(writer, value_.bucketResultContainers)
    writer.endObject()
  }
}
