/*
 * Reads and writes ApkLocation as a JSON object holding a single url string, handing the string
 * itself to an adapter taken from the supplied Moshi. Parsing matches names against a prebuilt
 * options table and skips unknown names along with their values. It fails when url is null or
 * absent.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApkLocationJsonAdapter(moshi: Moshi) : JsonAdapter<ApkLocation>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")


    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApkLocation").append(')') }


    override fun fromJson(reader: JsonReader): ApkLocation {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching option, here 0 for url, or -1 for any
            // other name; that name and its value must then be skipped to keep the reader in
            // position.
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "url", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApkLocation(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApkLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
