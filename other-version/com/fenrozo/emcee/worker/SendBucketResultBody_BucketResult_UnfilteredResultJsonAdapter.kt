/*
 * Converts an UnfilteredResult to and from a JSON object with the keys testEntry and
 * testRunResults. Each value is passed to an adapter obtained from the shared Moshi instance when
 * this adapter is constructed. Reading collects both fields into nullable locals as keys arrive,
 * in any order, and builds the result only after the object closes. Writing emits both keys in a
 * fixed order.
 */
package com.fenrozo.emcee.worker

import com.fenrozo.emcee.queue.TestEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SendBucketResultBody_BucketResult_UnfilteredResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendBucketResultBody.BucketResult.UnfilteredResult>() {
    /**
     * The order of the keys here fixes the indices selectName returns: 0 for testEntry, 1 for
     * testRunResults, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("testEntry", "testRunResults")

    private val testEntryAdapter: JsonAdapter<TestEntry> = moshi.adapter(TestEntry::class.java, emptySet(), "testEntry")

    private val listOfTestRunResultAdapter:
            JsonAdapter<List<SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult::class.java,
            ),
            emptySet(),
            "testRunResults",
        )

    /**
     * Capacity 72 equals the built length: 21 for the prefix, 50 for the nested class name and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(")
          .append("SendBucketResultBody.BucketResult.UnfilteredResult")
          .append(')')
    }

    public override fun fromJson(reader: JsonReader): SendBucketResultBody.BucketResult.UnfilteredResult {
        var testEntry: TestEntry? = null
        var testRunResults: List<SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // A JSON null for a key that is present fails here at once, while a repeated key
            // simply overwrites the earlier value.
            0 -> testEntry = testEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testEntry",
                "testEntry", reader)
            1 -> testRunResults = listOfTestRunResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testRunResults",
                "testRunResults", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Absent keys are detected only after the whole object has been consumed, so an object
        // that lacks testRunResults fails here with a missing-property error.
        return SendBucketResultBody.BucketResult.UnfilteredResult(
            testEntry = testEntry ?: throw Util.missingProperty("testEntry", "testEntry", reader),
            testRunResults = testRunResults ?: throw Util.missingProperty("testRunResults", "testRunResults",
                reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SendBucketResultBody.BucketResult.UnfilteredResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("testEntry")
        testEntryAdapter.toJson(writer, value_.testEntry)
        writer.name("testRunResults")
        listOfTestRunResultAdapter.toJson(writer, value_.testRunResults)
        writer.endObject()
    }
}
