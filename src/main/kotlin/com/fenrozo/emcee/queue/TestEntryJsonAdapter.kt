/*
 * Converts TestEntry objects to and from JSON objects keyed caseId, tags and testName, where
 * testName holds the name property. Reading hands each value to a field adapter from the Moshi
 * instance and builds the entry only after the object closes. Writing emits the three keys in a
 * fixed order.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [TestEntryJsonAdapter] is the object used by [Moshi] for serializing/deserializing of [TestEntry] objects.
 */
class TestEntryJsonAdapter(moshi: Moshi) : JsonAdapter<TestEntry>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson: 0 caseId, 1 tags, 2 testName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "caseId",
            "tags",
            "testName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, setOf(), "caseId")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java, String::class.java), setOf(), "tags")

    private val testNameAdapter: JsonAdapter<TestName> = moshi.adapter<TestName>(TestName::class.java, setOf(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(TestEntry)"

    override fun fromJson(reader: JsonReader): TestEntry {
        // Null marks a key not yet read; a repeated key overwrites the earlier value.
        var caseId: Int? = null
        var tags: List<String>? = null
        var name: TestName? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> caseId = nullableIntAdapter.fromJson(reader)
                // An explicit JSON null for tags throws here, while an absent tags key is caught
                // only after the loop by missingProperty.
                1 -> tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                2 -> name = testNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "testName",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TestEntry(caseId,
                tags ?: throw Util.missingProperty("tags", "tags", reader),
                name ?: throw Util.missingProperty("name", "testName", reader)
        )
    }

    /**
     * Writes keys in the same order as options, putting name under testName.
     */
    override fun toJson(writer: JsonWriter, value_: TestEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caseId")
        nullableIntAdapter.toJson(writer, value_.caseId)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("testName")
        testNameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
