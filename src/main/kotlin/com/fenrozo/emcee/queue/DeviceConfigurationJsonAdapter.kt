/*
 * Maps DeviceConfiguration to a JSON object with a string deviceType and an integer sdkVersion.
 * fromJson collects values as names arrive in any order, skips unknown pairs with their values,
 * and checks both keys only after endObject. toJson writes deviceType, then sdkVersion.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceConfiguration>() {
    /**
     * selectName returns 0 for deviceType and 1 for sdkVersion. The when branches depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceType", "sdkVersion")

    /**
     * Both delegates come from the Moshi passed in, so they follow whatever it has registered for
     * String and Int.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceType")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "sdkVersion")

    /**
     * The capacity is 21 + 19 + 1 = 41 characters, the length of
     * "GeneratedJsonAdapter(DeviceConfiguration)".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DeviceConfiguration").append(')') }

    override fun fromJson(reader: JsonReader): DeviceConfiguration {
        var deviceType: String? = null
        // An sdkVersion of 0 in the JSON sets this to 0, not null, so it passes the missing-key
        // check.
        var sdkVersion: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceType", "deviceType", reader)
                // The int adapter rejects a fractional number such as 33.5 instead of truncating
                // it.
                1 -> sdkVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sdkVersion", "sdkVersion", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader moves on past this object.
        reader.endObject()
        return DeviceConfiguration(
            deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
            sdkVersion = sdkVersion ?: throw Util.missingProperty("sdkVersion", "sdkVersion", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Because the names are written in a fixed order, a write followed by a read gives back an
        // equal DeviceConfiguration.
        writer.beginObject()
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("sdkVersion")
        intAdapter.toJson(writer, value_.sdkVersion)
        writer.endObject()
    }
}
