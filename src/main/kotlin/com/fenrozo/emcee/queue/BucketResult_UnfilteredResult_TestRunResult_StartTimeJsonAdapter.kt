/*
 * Converts a start-time record holding one date number between a JSON object and a StartTime value
 * using Moshi. Keys are read until the object closes, unknown keys are skipped, and the value is
 * built only after the loop. date is required and cannot be null.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BucketResult_UnfilteredResult_TestRunResult_StartTimeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BucketResult.UnfilteredResult.TestRunResult.StartTime>() {

  private val options: JsonReader.Options = JsonReader.Options.of("date")

  /**
   * The adapter is looked up by the primitive long class. The local date in fromJson is a nullable
   * Long only so that a missing key can be detected.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "date")

  /**
   * 75 = 21 for the prefix, 53 for the type name and 1 for ')'.
   */
  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("BucketResult.UnfilteredResult.TestRunResult.StartTime").append(')') }

  override fun fromJson(reader: JsonReader):
      BucketResult.UnfilteredResult.TestRunResult.StartTime {
    var date: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BucketResult.UnfilteredResult.TestRunResult.StartTime(
        date ?: throw Util.missingProperty("date", "date", reader)
        )
  }

  override fun toJson(writer: JsonWriter,
      value_: BucketResult.UnfilteredResult.TestRunResult.StartTime?) {
    // Callers that may pass null must wrap this adapter with nullSafe(). Otherwise a null value
    // throws here before anything is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    longAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
