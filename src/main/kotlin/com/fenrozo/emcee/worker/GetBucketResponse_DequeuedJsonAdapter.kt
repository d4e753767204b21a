/*
 * Converts GetBucketResponse.Dequeued to and from a JSON object with the keys caseId and bucket.
 * fromJson reads the object's entries in any order and matches each name against a precomputed
 * option list. It hands each value to a String or Bucket adapter that is taken from the Moshi
 * instance once, at construction. toJson writes the two keys back in a fixed order through the
 * same adapters.
 */
package com.fenrozo.emcee.worker

import com.fenrozo.emcee.queue.Bucket
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetBucketResponse_DequeuedJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetBucketResponse.Dequeued>() {
  /**
   * Indices here must line up with the when branches in fromJson: 0 is caseId and 1 is bucket.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("caseId", "bucket")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "caseId")

  private val bucketAdapter: JsonAdapter<Bucket> = moshi.adapter(Bucket::class.java, emptySet(),
      "bucket")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetBucketResponse.Dequeued").append(')') }

  public override fun fromJson(reader: JsonReader): GetBucketResponse.Dequeued {
    var caseId: String? = null
    var bucket: Bucket? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit null for either key fails at
      // once, while a key that never appears fails only after the object ends.
      when (reader.selectName(options)) {
        0 -> caseId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("caseId", "caseId", reader)
        1 -> bucket = bucketAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bucket", "bucket", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetBucketResponse.Dequeued(
        caseId = caseId ?: throw Util.missingProperty("caseId", "caseId", reader),
        bucket = bucket ?: throw Util.missingProperty("bucket", "bucket", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetBucketResponse.Dequeued?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caseId")
    stringAdapter.toJson(writer, value_.caseId)
    writer.name("bucket")
    bucketAdapter.toJson(writer, value_.bucket)
    writer.endObject()
  }
}
