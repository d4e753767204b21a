/*
 * Converts Payload to and from a JSON object with three required keys: testEntries,
 * testConfigurationContainer and testExecutionBehavior. Each key is handled by its own Moshi
 * adapter, obtained once in the constructor. Reading accepts the keys in any order and skips
 * unknown ones. A JSON null or a missing key for any of the three is turned into an error through
 * Util that names the key. Writing emits all three keys in that fixed order, and since no value
 * has a default, no reflective constructor is involved.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Payload>() {

    /**
     * The positions 0, 1 and 2 are what selectName returns for these keys, and the when branches
     * in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("testEntries",
        "testConfigurationContainer",
        "testExecutionBehavior")

    /**
     * Types.newParameterizedType builds the List<TestEntry> type, so Moshi chooses an adapter that
     * reads each element as a TestEntry rather than as a raw list.
     */
    private val listOfTestEntryAdapter: JsonAdapter<List<TestEntry>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TestEntry::class.java),
        emptySet(), "testEntries")

    private val testConfigurationContainerAdapter: JsonAdapter<TestConfigurationContainer> =
        moshi.adapter(TestConfigurationContainer::class.java, emptySet(),
        "testConfigurationContainer")

    private val testExecutionBehaviorAdapter: JsonAdapter<TestExecutionBehavior> =
        moshi.adapter(TestExecutionBehavior::class.java, emptySet(), "testExecutionBehavior")

    /**
     * 29 is 21 characters for GeneratedJsonAdapter( plus 7 for Payload plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payload").append(')')
    }

    override fun fromJson(reader: JsonReader): Payload {
        var testEntries: List<TestEntry>? = null
        var testConfigurationContainer: TestConfigurationContainer? = null
        var testExecutionBehavior: TestExecutionBehavior? = null

        reader.beginObject()
        // A key that appears twice keeps its last value, since each branch simply reassigns its
        // local variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> testEntries = listOfTestEntryAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("testEntries", "testEntries", reader)
                1 -> testConfigurationContainer = testConfigurationContainerAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("testConfigurationContainer",
                                "testConfigurationContainer", reader)
                2 -> testExecutionBehavior = testExecutionBehaviorAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("testExecutionBehavior",
                                "testExecutionBehavior", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the next selectName starts at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local is still null here only if its key never appeared, and that case becomes a
        // missingProperty error naming the key.
        return Payload(
            testEntries ?: throw Util.missingProperty("testEntries", "testEntries", reader),
            testConfigurationContainer ?: throw Util.missingProperty("testConfigurationContainer",
                    "testConfigurationContainer", reader),
            testExecutionBehavior ?: throw Util.missingProperty("testExecutionBehavior",
                    "testExecutionBehavior", reader)
        )
    }

    /**
     * A null value is refused; callers who must write null need the nullSafe wrapper named in the
     * message.
     */
    override fun toJson(writer: JsonWriter, value_: Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("testEntries")
        listOfTestEntryAdapter.toJson(writer, value_.testEntries)

        writer.name("testConfigurationContainer")
        testConfigurationContainerAdapter.toJson(writer, value_.testConfigurationContainer)

        writer.name("testExecutionBehavior")
        testExecutionBehaviorAdapter.toJson(writer, value_.testExecutionBehavior)

        writer.endObject()
    }
}
