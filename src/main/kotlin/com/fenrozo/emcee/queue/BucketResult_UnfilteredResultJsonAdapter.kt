/*
 * Converts BucketResult.UnfilteredResult to and from a JSON object with the keys testEntry and
 * testRunResults, passing each value to an adapter taken from the Moshi instance. Both keys are
 * required: an explicit JSON null fails at once, while an absent key fails only after the whole
 * object has been read. Keys may arrive in any order, and unknown ones are skipped.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BucketResult_UnfilteredResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BucketResult.UnfilteredResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("testEntry", "testRunResults")

  private val testEntryAdapter: JsonAdapter<TestEntry> = moshi.adapter(TestEntry::class.java,
      emptySet(), "testEntry")

  /**
   * The parameterized List type lets Moshi resolve an element adapter for TestRunResult instead of
   * treating the items as untyped values.
   */
  private val listOfTestRunResultAdapter: JsonAdapter<List<BucketResult.UnfilteredResult.TestRunResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BucketResult.UnfilteredResult.TestRunResult::class.java), emptySet(), "testRunResults")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BucketResult.UnfilteredResult").append(')') }

  override fun fromJson(reader: JsonReader): BucketResult.UnfilteredResult {
    var testEntry: TestEntry? = null
    var testRunResults: List<BucketResult.UnfilteredResult.TestRunResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          testEntry = testEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testEntry",
              "testEntry", reader)
        }
        1 -> {
          testRunResults = listOfTestRunResultAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("testRunResults", "testRunResults", reader)
        }
      }
    }
    reader.endObject()
    // If a key appears twice, its last value wins, because each branch simply overwrites the local
    // variable.
    return BucketResult.UnfilteredResult(
        testEntry = testEntry ?: throw Util.missingProperty("testEntry", "testEntry", reader),
        testRunResults = testRunResults ?: throw Util.missingProperty("testRunResults",
            "testRunResults", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BucketResult.UnfilteredResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written every time, in the same order as the options list.
    writer.beginObject()
    writer.name("testEntry")
    testEntryAdapter.toJson(writer, value_.testEntry)
    writer.name("testRunResults")
    listOfTestRunResultAdapter.toJson(writer, value_.testRunResults)
    writer.endObject()
  }
}
