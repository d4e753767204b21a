/*
 * Converts ScheduleTestsResponse to and from a one-field JSON object, reading and writing caseId
 * through a Moshi string adapter. fromJson matches names against a fixed options table, skips
 * unknown fields, and requires caseId to be present and non-null. toJson writes the same object
 * and rejects a null value.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ScheduleTestsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleTestsResponse>() {
    /**
     * Index 0 from selectName means caseId; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caseId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "caseId")

    override fun toString(): String = "GeneratedJsonAdapter(ScheduleTestsResponse)"

    override fun fromJson(reader: JsonReader): ScheduleTestsResponse {
        var caseId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated caseId overwrites the earlier one, e.g. {"caseId":"a","caseId":"b"}
                // yields b.
                0 -> caseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caseId", "caseId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing caseId throws only here, after the whole object has been consumed.
        return ScheduleTestsResponse(
                caseId = caseId ?: throw Util.missingProperty("caseId", "caseId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleTestsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caseId")
        stringAdapter.toJson(writer, value_.caseId)
        writer.endObject()
    }
}
