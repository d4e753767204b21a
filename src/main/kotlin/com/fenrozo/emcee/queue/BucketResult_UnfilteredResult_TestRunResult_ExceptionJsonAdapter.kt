/*
 * Converts a test failure record, made of a project file path, a line number, reason text and a
 * related test name, to and from a four-key JSON object, using adapters taken from Moshi at
 * construction. fromJson accepts the keys in any order into nullable locals, then requires all
 * four when it builds the result. toJson writes all four in the options order.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BucketResult_UnfilteredResult_TestRunResult_ExceptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BucketResult.UnfilteredResult.TestRunResult.Exception>() {
    /**
     * Indexes 0 to 3 of these names are the branch numbers matched in fromJson, so their order
     * must stay in step with that when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filePathInProject", "lineNumber",
            "reason", "relatedTestName")

    /**
     * One adapter is shared by the filePathInProject and reason values.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "filePathInProject")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "lineNumber")
    private val testNameAdapter: JsonAdapter<TestName> = moshi.adapter(TestName::class.java,
            emptySet(), "relatedTestName")

    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("BucketResult.UnfilteredResult.TestRunResult.Exception")
        append(')')
    }

    override fun fromJson(reader: JsonReader): BucketResult.UnfilteredResult.TestRunResult.Exception {
        var filePathInProject: String? = null
        var lineNumber: Int? = null
        var reason: String? = null
        var relatedTestName: TestName? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name yields -1 and is skipped along with its value. A null for a known
            // key throws at once, naming that key, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> filePathInProject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "filePathInProject", "filePathInProject", reader)
                1 -> lineNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineNumber",
                        "lineNumber", reader)
                2 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
                        "reason", reader)
                3 -> relatedTestName = testNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "relatedTestName", "relatedTestName", reader)
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // Each of the four keys must have been seen. For example, an object with only
        // filePathInProject and reason fails here on lineNumber, the first missing key in argument
        // order.
        return BucketResult.UnfilteredResult.TestRunResult.Exception(
            filePathInProject = filePathInProject ?: throw Util.missingProperty("filePathInProject",
                    "filePathInProject", reader),
            lineNumber = lineNumber ?: throw Util.missingProperty("lineNumber", "lineNumber",
                    reader),
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
            relatedTestName = relatedTestName ?: throw Util.missingProperty("relatedTestName",
                    "relatedTestName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BucketResult.UnfilteredResult.TestRunResult.Exception?) {
        // A null record is refused rather than written as JSON null; nullable output needs the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in a fixed order, and the JSON form of relatedTestName is left
        // entirely to the TestName adapter.
        writer.beginObject()
        writer.name("filePathInProject")
        stringAdapter.toJson(writer, value_.filePathInProject)
        writer.name("lineNumber")
        intAdapter.toJson(writer, value_.lineNumber)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("relatedTestName")
        testNameAdapter.toJson(writer, value_.relatedTestName)
        writer.endObject()
    }
}
