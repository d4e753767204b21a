/*
 * Reads and writes ScheduleTestsResponse as a JSON object with one key, responseType, using the
 * string adapter from moshi. Unknown keys are skipped, a repeated key keeps its last value, and a
 * null or absent responseType makes reading fail.
 */
package com.fenrozo.emcee.queue.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduleTestsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleTestsResponse>() {
    /**
     * Single-name table: selectName gives 0 for responseType and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseType")
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "responseType")

    override fun fromJson(reader: JsonReader): ScheduleTestsResponse {
        var responseType: kotlin.String? = null
        reader
            .beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"responseType": null} fails here, while {} gets through the loop and
                // fails at the missingProperty check.
                0 -> responseType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("responseType", "responseType", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader
            .endObject()
        return ScheduleTestsResponse(
            responseType = responseType ?: throw Util.missingProperty("responseType", "responseType", reader)
        )
    }

    /**
     * Writes {"responseType": ...}; a null value throws instead of producing JSON null unless the
     * adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ScheduleTestsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer
            .beginObject()
        writer
            .name("responseType")
        stringAdapter
            .toJson(writer, value_.responseType)
        writer
            .endObject()
    }

    /**
     * Capacity 43 is the exact length: 21 for the prefix, 21 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ScheduleTestsResponse").append(')') }
}
