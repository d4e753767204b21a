/*
 * Picks a GetBucketResponse subtype by its caseId string. fromJson scans a peeked copy for caseId,
 * then hands the untouched reader to the Dequeued or NoBucket adapter, which reads the whole
 * object again. toJson dispatches on the runtime subtype.
 */
package com.fenrozo.emcee.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetBucketResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetBucketResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("caseId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "caseId")

  private val dequeuedAdapter: JsonAdapter<GetBucketResponse.Dequeued> =
      moshi.adapter(GetBucketResponse.Dequeued::class.java, emptySet(), "bucketDequeued")

  private val noBucketAdapter: JsonAdapter<GetBucketResponse.NoBucket> =
      moshi.adapter(GetBucketResponse.NoBucket::class.java, emptySet(), "checkAgainLater")

  /**
   * 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for "GetBucketResponse" and 1 for
   * ')'.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GetBucketResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GetBucketResponse? {
    var caseId: String? = null
    // The caseId is read from a peeked copy, so the whole object is left for the subtype's
    // adapter.
    reader.peekJson().use { peeked ->
      peeked.beginObject()
      // The scan stops at the first caseId: names before it are skipped, and names after it are
      // never read from the copy.
      while (caseId == null && peeked.hasNext()) {
        when (peeked.selectName(options)) {
          // A null caseId, as in {"caseId":null}, throws here instead of falling through to the
          // missing-key error.
          0 -> caseId = stringAdapter.fromJson(peeked) ?: throw Util.unexpectedNull("caseId",
              "caseId", peeked)
          -1 -> {
            // Unknown name, skip it.
            peeked.skipName()
            peeked.skipValue()
          }
        }
      }
    }
    // The main reader has consumed nothing yet, so the chosen adapter starts at the opening brace.
    // For example, {"caseId":"checkAgainLater","checkAfter":30} goes to noBucketAdapter, which
    // reads caseId again as an ordinary property.
    return when (val id = caseId ?: throw Util.missingProperty("caseId", "caseId", reader)) {
      "bucketDequeued" -> dequeuedAdapter.fromJson(reader)
      "checkAgainLater" -> noBucketAdapter.fromJson(reader)
      else -> throw JsonDataException("Unknown caseId '$id' at ${reader.path}")
    }
  }

  /**
   * Nothing is added on write; each subtype writes its own caseId property, which fromJson later
   * dispatches on.
   */
  public override fun toJson(writer: JsonWriter, value_: GetBucketResponse?) {
    when (value_) {
      null -> throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
      is GetBucketResponse.Dequeued -> dequeuedAdapter.toJson(writer, value_)
      is GetBucketResponse.NoBucket -> noBucketAdapter.toJson(writer, value_)
    }
  }
}
