/*
 * Reads and writes a BucketResult as a JSON object whose testDestination key holds the device
 * configuration and whose unfilteredResults key holds a list. Each value is handled by an adapter
 * fetched from Moshi when this adapter is built. Parsing gathers values in any key order and
 * builds the result after the object ends. Writing always emits testDestination before
 * unfilteredResults.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BucketResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BucketResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("testDestination", "unfilteredResults")

    /**
     * The JSON key is testDestination while the Kotlin property is device, so the errors below
     * report both names.
     */
    private val deviceConfigurationAdapter: JsonAdapter<DeviceConfiguration> =
        moshi.adapter(DeviceConfiguration::class.java, emptySet(), "device")

    private val listOfUnfilteredResultAdapter:
            JsonAdapter<List<BucketResult.UnfilteredResult>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BucketResult.UnfilteredResult::class.java,
            ),
            emptySet(),
            "unfilteredResults",
        )

    /**
     * Capacity 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for the class name, 1
     * for ')'.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BucketResult").append(')')
    }

    public override fun fromJson(reader: JsonReader): BucketResult {
        var device: DeviceConfiguration? = null
        var unfilteredResults: List<BucketResult.UnfilteredResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // Index 0 means the key testDestination was read, and its value fills device; an
            // explicit null throws instead of leaving device unset.
            0 -> device = deviceConfigurationAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("device", "testDestination", reader)
            1 -> unfilteredResults = listOfUnfilteredResultAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("unfilteredResults", "unfilteredResults", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // Unknown keys and their values are discarded, so extra fields in the input never
              // make parsing fail.
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return BucketResult(
            device = device ?: throw Util.missingProperty("device", "testDestination", reader),
            unfilteredResults = unfilteredResults ?: throw Util.missingProperty("unfilteredResults",
                "unfilteredResults", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BucketResult?) {
        // A null BucketResult cannot be written directly; callers must use a nullSafe wrapper to
        // emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("testDestination")
        deviceConfigurationAdapter.toJson(writer, value_.device)
        writer.name("unfilteredResults")
        listOfUnfilteredResultAdapter.toJson(writer, value_.unfilteredResults)
        writer.endObject()
    }
}
