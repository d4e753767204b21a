/*
 * Maps TestExecutionBehavior to a JSON object with one required integer, numberOfRetries. fromJson
 * loops over the names, keeps the last numberOfRetries, skips unknown pairs, and throws after the
 * object closes if the key was absent. toJson writes the single key.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TestExecutionBehaviorJsonAdapter(moshi: Moshi) : JsonAdapter<TestExecutionBehavior>() {
    private val options: JsonReader.Options = JsonReader.Options.of("numberOfRetries")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "numberOfRetries")

    /**
     * The capacity is 21 + 21 + 1 = 43 characters, the length of
     * "GeneratedJsonAdapter(TestExecutionBehavior)".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TestExecutionBehavior").append(')') }

    override fun fromJson(reader: JsonReader): TestExecutionBehavior {
        // A JSON value of 0 sets this to 0, so zero retries is accepted and stays distinct from a
        // missing key.
        var numberOfRetries: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in {"numberOfRetries":null}, throws here before the loop
                // ends.
                0 -> numberOfRetries = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numberOfRetries", "numberOfRetries", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader on the next name; a nested object or
                    // array is skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TestExecutionBehavior(
            numberOfRetries = numberOfRetries ?: throw Util.missingProperty("numberOfRetries",
                    "numberOfRetries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TestExecutionBehavior?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numberOfRetries")
        intAdapter.toJson(writer, value_.numberOfRetries)
        writer.endObject()
    }
}
