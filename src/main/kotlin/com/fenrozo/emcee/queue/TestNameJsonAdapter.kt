/*
 * Converts TestName objects to and from JSON objects with the string keys className and
 * methodName, both required. Both fields share one String adapter from the Moshi instance. Reading
 * collects them in one pass, skipping unknown keys, and builds the TestName only after the object
 * closes; writing emits className then methodName.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [TestNameJsonAdapter] is the object used by [Moshi] for serializing/deserializing of [TestName] objects.
 */
class TestNameJsonAdapter(moshi: Moshi) : JsonAdapter<TestName>() {
    /**
     * Index 0 is className and 1 is methodName, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "className",
            "methodName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "className")

    override fun toString(): String = "GeneratedJsonAdapter(TestName)"

    override fun fromJson(reader: JsonReader): TestName {
        var className: String? = null
        var methodName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value throws unexpectedNull at once; an absent key is caught
                // by missingProperty after the loop.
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
        // Example: {"className":"a.B"} passes the loop but throws here because methodName is still
        // null.
        return TestName(className = className ?: throw Util.missingProperty("className", "className", reader),
                methodName = methodName ?: throw Util.missingProperty("methodName", "methodName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TestName?) {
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
