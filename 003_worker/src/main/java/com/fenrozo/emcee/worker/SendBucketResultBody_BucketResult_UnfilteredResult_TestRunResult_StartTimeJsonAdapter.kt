package com.fenrozo.emcee.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendBucketResultBody_BucketResult_UnfilteredResult_TestRunResult_StartTimeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.StartTime>() {

  private val options: JsonReader.Options = JsonReader.Options.of("date")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "date")

  /**
   * 96 = 21 for the prefix, 74 for the type name and 1 for ')'.
   */
  override fun toString(): String = buildString(96) {
      append("GeneratedJsonAdapter(").append("SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.StartTime").append(')') }

  override fun fromJson(reader: JsonReader):
      SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.StartTime {
    // Boxed so that null means "date not yet seen", which a primitive long could not signal.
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
    // A missing "date" throws here instead of defaulting to 0.
    return SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.StartTime(
        date ?: throw Util.missingProperty("date", "date", reader)
        )
  }

  override fun toJson(writer: JsonWriter,
      value_: SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.StartTime?) {
    // Null values are rejected; wrap this adapter with nullSafe() to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    longAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
