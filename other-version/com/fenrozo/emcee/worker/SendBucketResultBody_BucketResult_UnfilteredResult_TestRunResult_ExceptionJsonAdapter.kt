/*
 * Converts TestRunResult.Exception values to and from JSON objects with four required, non-null
 * keys: filePathInProject, lineNumber, reason and relatedTestName. fromJson reads the keys in any
 * order into nullable locals, skips keys it does not know, and checks after the object ends that
 * each key was present. toJson writes all four keys through the same adapters the constructor got
 * from the Moshi instance.
 */
package com.fenrozo.emcee.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendBucketResultBody_BucketResult_UnfilteredResult_TestRunResult_ExceptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.Exception>() {
    /**
     * The index in this list is the branch number in fromJson; "reason" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "filePathInProject",
        "lineNumber",
        "reason",
        "relatedTestName"
    )

    /**
     * The same String adapter serves both filePathInProject and reason.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "filePathInProject"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "lineNumber"
    )

    private val relatedTestNameAdapter:
        JsonAdapter<SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.RelatedTestName> =
        moshi.adapter(
            SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.RelatedTestName::class.java,
            emptySet(),
            "relatedTestName"
        )

    /**
     * 96 equals 21 for "GeneratedJsonAdapter(", plus 74 for the type path, plus 1 for ')'.
     */
    override fun toString(): String = buildString(96) {
        append("GeneratedJsonAdapter(")
        append("SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.Exception")
        append(')')
    }

    override fun fromJson(
        reader: JsonReader
    ): SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.Exception {
        // Each stays null until its key is read, since a JSON null value throws unexpectedNull
        // before it is stored.
        var filePathInProject: String? = null
        var lineNumber: Int? = null
        var reason: String? = null
        var relatedTestName:
            SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.RelatedTestName?
            = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unrecognised keys and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> filePathInProject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "filePathInProject",
                    "filePathInProject",
                    reader
                )
                1 -> lineNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lineNumber",
                    "lineNumber",
                    reader
                )
                2 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reason",
                    "reason",
                    reader
                )
                // A repeated key keeps only its last value.
                3 -> relatedTestName = relatedTestNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "relatedTestName",
                    "relatedTestName",
                    reader
                )
            }
        }
        reader.endObject()
        // Checks run in argument order after endObject, so an object holding only "reason" reports
        // filePathInProject as the missing key, not lineNumber.
        return SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.Exception(
                filePathInProject = filePathInProject ?: throw
                    Util.missingProperty("filePathInProject", "filePathInProject", reader),
                lineNumber =
                    lineNumber ?: throw Util.missingProperty("lineNumber", "lineNumber", reader),
                reason =
                    reason ?: throw Util.missingProperty("reason", "reason", reader),
                relatedTestName = relatedTestName ?: throw
                    Util.missingProperty("relatedTestName", "relatedTestName", reader)
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.Exception?
    ) {
        // Writing null fails here; nullable use needs nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every property is written on each call, so a value read with fromJson comes back with
        // the same four keys.
        writer.beginObject()
        writer.name("filePathInProject")
        stringAdapter.toJson(writer, value_.filePathInProject)
        writer.name("lineNumber")
        intAdapter.toJson(writer, value_.lineNumber)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("relatedTestName")
        relatedTestNameAdapter.toJson(writer, value_.relatedTestName)
        writer.endObject()
    }
}
