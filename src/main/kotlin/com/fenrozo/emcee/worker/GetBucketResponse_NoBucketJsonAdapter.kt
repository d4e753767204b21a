/*
 * Converts GetBucketResponse.NoBucket to and from a JSON object with the keys caseId and
 * checkAfter. Names are matched against a precomputed option list, and each value is handed to a
 * String or Duration adapter taken from Moshi when this adapter is built. Unknown keys are
 * skipped. A null or missing key raises an error, and a repeated key keeps its last value. toJson
 * always emits caseId before checkAfter.
 */
package com.fenrozo.emcee.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.time.Duration

public class GetBucketResponse_NoBucketJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetBucketResponse.NoBucket>() {
  private val options: JsonReader.Options = JsonReader.Options.of("caseId", "checkAfter")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "caseId")

  /**
   * The Moshi instance passed in must supply a Duration adapter, otherwise building this adapter
   * fails.
   */
  private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      emptySet(), "checkAfter")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetBucketResponse.NoBucket").append(')') }

  public override fun fromJson(reader: JsonReader): GetBucketResponse.NoBucket {
    var caseId: String? = null
    var checkAfter: Duration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> caseId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("caseId", "caseId", reader)
        // checkAfter is checked only for presence and non-null, so any Duration, including zero or
        // a negative one, passes through.
        1 -> checkAfter = durationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("checkAfter", "checkAfter", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetBucketResponse.NoBucket(
        caseId = caseId ?: throw Util.missingProperty("caseId", "caseId", reader),
        checkAfter = checkAfter ?: throw Util.missingProperty("checkAfter", "checkAfter", reader)
    )
  }

  /**
   * Writing null throws, so a caller with a nullable value must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: GetBucketResponse.NoBucket?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caseId")
    stringAdapter.toJson(writer, value_.caseId)
    writer.name("checkAfter")
    durationAdapter.toJson(writer, value_.checkAfter)
    writer.endObject()
  }
}
