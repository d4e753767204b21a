/*
 * Converts SendBucketResultBody to and from a JSON object with four required keys. The three
 * string fields share one String adapter, and the container uses a BucketResultContainer adapter;
 * both adapters are taken from the Moshi instance at construction. Reading puts each known key
 * into a nullable local, rejects explicit JSON nulls at once and skips unknown keys. Only after
 * the object closes does it check that every key appeared. Writing emits the four keys in
 * declaration order and refuses a null root value.
 */
package com.fenrozo.emcee.worker

import com.fenrozo.emcee.queue.BucketResultContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SendBucketResultBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SendBucketResultBody>() {
  /**
   * selectName returns the position of a name in this list, so this order must match the when
   * branches in fromJson, and any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bucketId",
      "payloadSignature",
      "workerId",
      "bucketResultContainer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bucketId")

  private val bucketResultContainerAdapter: JsonAdapter<BucketResultContainer> =
      moshi.adapter(BucketResultContainer::class.java, emptySet(), "bucketResultContainer")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SendBucketResultBody").append(')') }

  /**
   * A key repeated in the input overwrites its earlier value, and the order of keys in the input
   * does not matter.
   */
  override fun fromJson(reader: JsonReader): SendBucketResultBody {
    var bucketId: String? = null
    var payloadSignature: String? = null
    var workerId: String? = null
    var bucketResultContainer: BucketResultContainer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bucketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketId",
            "bucketId", reader)
        1 -> payloadSignature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payloadSignature", "payloadSignature", reader)
        2 -> workerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workerId",
            "workerId", reader)
        3 -> bucketResultContainer = bucketResultContainerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketResultContainer", "bucketResultContainer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, after endObject. An absent key fails with
    // missingProperty, while a key present with a null value has already failed with
    // unexpectedNull.
    return SendBucketResultBody(
        bucketId = bucketId ?: throw Util.missingProperty("bucketId", "bucketId", reader),
        payloadSignature = payloadSignature ?: throw Util.missingProperty("payloadSignature", "payloadSignature", reader),
        workerId = workerId ?: throw Util.missingProperty("workerId", "workerId", reader),
        bucketResultContainer = bucketResultContainer ?:
            throw Util.missingProperty("bucketResultContainer", "bucketResultContainer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SendBucketResultBody?) {
    // A null root is rejected rather than written as JSON null; wrapping with nullSafe() handles
    // that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bucketId")
    stringAdapter.toJson(writer, value_.bucketId)
    writer.name("payloadSignature")
    stringAdapter.toJson(writer, value_.payloadSignature)
    writer.name("workerId")
    stringAdapter.toJson(writer, value_.workerId)
    writer.name("bucketResultContainer")
    bucketResultContainerAdapter.toJson(writer, value_.bucketResultContainer)
    writer.endObject()
  }
}
