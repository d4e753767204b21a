/*
 * Converts a related-test record, a class name plus a method name, between a JSON object and a
 * RelatedTestName value using Moshi. Reading matches each key against the options table and
 * decodes both strings with one shared string adapter. Writing emits the two keys in a fixed
 * order. Both fields are required and must be non-null in either direction.
 */
package com.fenrozo.emcee.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendBucketResultBody_BucketResult_UnfilteredResult_TestRunResult_RelatedTestNameJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.RelatedTestName>() {

  /**
   * Index 0 is className and 1 is methodName; selectName returns these indices, so the branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("className", "methodName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "className")

  /**
   * Capacity 102 is 21 chars for the prefix, 80 for the type name and 1 for ')'.
   */
  override fun toString(): String = buildString(102) {
      append("GeneratedJsonAdapter(").append("SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.RelatedTestName").append(')')
      } 

  override fun fromJson(reader: JsonReader):
      SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.RelatedTestName {
    var className: String? = null
    var methodName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one. An explicit JSON null throws
      // instead of leaving the variable unset.
      when (reader.selectName(options)) {
        0 -> className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
            "className", reader)
        1 -> methodName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("methodName",
            "methodName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.RelatedTestName(
        className ?: throw Util.missingProperty("className", "className", reader),
        
        methodName ?: throw Util.missingProperty("methodName", "methodName", reader)
        
        )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.RelatedTestName?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.name("methodName")
    stringAdapter.toJson(writer, value_.methodName)
    writer.endObject()
  }
}
