/*
 * Converts RemoteApk to and from a JSON object with the keys location and package, where package
 * maps to the packageName property. Both keys are required and must not be null. Reading skips
 * unknown keys, and writing emits both keys in a fixed order.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteApkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteApk>() {

    /**
     * These are JSON names, so the second entry is package, not packageName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location",
        "package")

    private val apkLocationAdapter: JsonAdapter<ApkLocation> = moshi.adapter(ApkLocation::class.java,
        emptySet(), "location")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "packageName")

    /**
     * 31 is the length of GeneratedJsonAdapter(RemoteApk): 21 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RemoteApk").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteApk {
        var location: ApkLocation? = null
        var packageName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = apkLocationAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("location", "location", reader)
                // Errors give both the Kotlin property packageName and the JSON key package, so a
                // failure can be traced from either side.
                1 -> packageName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("packageName", "package", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and ends in missingProperty rather than
        // a partly built RemoteApk.
        return RemoteApk(
            location  ?: throw Util.missingProperty("location", "location", reader),
            packageName  ?: throw Util.missingProperty("packageName", "package", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteApk?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        apkLocationAdapter.toJson(writer, value_.location)

        // Written under the JSON name package, matching the @Json annotation on RemoteApk, so the
        // output reads back through the options above.
        writer.name("package")
        stringAdapter.toJson(writer, value_.packageName)

        writer.endObject()
    }
}
