/*
 * Converts a log record holding one contents string between a JSON object and a Log value using
 * Moshi. fromJson reads keys until the object ends, keeps only contents and skips everything else.
 * toJson writes that one key back. contents must be present and non-null.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BucketResult_UnfilteredResult_TestRunResult_LogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BucketResult.UnfilteredResult.TestRunResult.Log>() {

  private val options: JsonReader.Options = JsonReader.Options.of("contents")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "contents")

  /**
   * Capacity 69 is 21 chars for "GeneratedJsonAdapter(", 47 for the type name and 1 for ')'.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("BucketResult.UnfilteredResult.TestRunResult.Log").append(')') }

  override fun fromJson(reader: JsonReader):
      BucketResult.UnfilteredResult.TestRunResult.Log {
    var contents: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for contents and -1 for any other key. Both the unknown name and its
      // value are skipped, so the reader ends up at the next key.
      when (reader.selectName(options)) {
        0 -> contents = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents",
            "contents", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing contents is caught only here, after endObject, so an empty object {} fails with
    // missingProperty.
    return BucketResult.UnfilteredResult.TestRunResult.Log(
        contents ?: throw Util.missingProperty("contents", "contents", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: BucketResult.UnfilteredResult.TestRunResult.Log?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contents")
    stringAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
