/*
 * Converts a test run result to and from a JSON object with seven keys, handing each field's value
 * to an adapter obtained once from the Moshi instance at construction. fromJson walks the object's
 * names, matching each against a fixed options table by index, and stores each value in a nullable
 * local. Only after the object closes does it build the result, throwing if any key was absent.
 * toJson writes the same seven keys in a fixed order, and the property uuid is read from and
 * written to the JSON key udid.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import kotlin.time.Duration

class BucketResult_UnfilteredResult_TestRunResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BucketResult.UnfilteredResult.TestRunResult>() {
    /**
     * The index of each name here is what fromJson's when branches match: udid is 0 and succeeded
     * is 6. Reordering these names without renumbering the branches would put values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("udid", "duration", "exceptions",
            "hostName", "logs", "startTime", "succeeded")

    /**
     * One adapter serves both the udid and hostName values.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")
    private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
            emptySet(), "duration")
    private val listOfExceptionAdapter: JsonAdapter<List<BucketResult.UnfilteredResult.TestRunResult.Exception>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            BucketResult.UnfilteredResult.TestRunResult.Exception::class.java), emptySet(),
            "exceptions")
    private val listOfLogAdapter: JsonAdapter<List<BucketResult.UnfilteredResult.TestRunResult.Log>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            BucketResult.UnfilteredResult.TestRunResult.Log::class.java), emptySet(), "logs")
    private val startTimeAdapter: JsonAdapter<BucketResult.UnfilteredResult.TestRunResult.StartTime> =
            moshi.adapter(BucketResult.UnfilteredResult.TestRunResult.StartTime::class.java,
            emptySet(), "startTime")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "succeeded")

    override fun toString(): String = buildString(65) {
            append("GeneratedJsonAdapter(").append("BucketResult.UnfilteredResult.TestRunResult")
            append(')')
        }

    override fun fromJson(reader: JsonReader): BucketResult.UnfilteredResult.TestRunResult {
        var uuid: String? = null
        var duration: Duration? = null
        var exceptions: List<BucketResult.UnfilteredResult.TestRunResult.Exception>? = null
        var hostName: String? = null
        var logs: List<BucketResult.UnfilteredResult.TestRunResult.Log>? = null
        var startTime: BucketResult.UnfilteredResult.TestRunResult.StartTime? = null
        var succeeded: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a name found in options, or -1 for any other name,
            // which falls to the else branch where the name and its value are skipped, so unknown
            // keys are ignored.
            when (reader.selectName(options)) {
                // A JSON null for any known key fails at once with unexpectedNull, which reports
                // both the property name uuid and the JSON name udid. A key that appears twice
                // keeps its last value.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "udid", reader)
                1 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                2 -> exceptions = listOfExceptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exceptions", "exceptions", reader)
                3 -> hostName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostName",
                        "hostName", reader)
                4 -> logs = listOfLogAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logs",
                        "logs", reader)
                5 -> startTime = startTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startTime", "startTime", reader)
                6 -> succeeded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("succeeded",
                        "succeeded", reader)
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // Presence is checked only here, after the whole object is consumed, so an object lacking
        // logs fails with missingProperty even if every other key parsed. The checks run in
        // argument order, so only the first missing key is reported.
        return BucketResult.UnfilteredResult.TestRunResult(
            uuid = uuid ?: throw Util.missingProperty("uuid", "udid", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            exceptions = exceptions ?: throw Util.missingProperty("exceptions", "exceptions",
                    reader),
            hostName = hostName ?: throw Util.missingProperty("hostName", "hostName", reader),
            logs = logs ?: throw Util.missingProperty("logs", "logs", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            succeeded = succeeded ?: throw Util.missingProperty("succeeded", "succeeded", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BucketResult.UnfilteredResult.TestRunResult?) {
        // A null value is rejected rather than written as JSON null; a caller that needs null
        // output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in the options order with no nulls, so output from here
        // passes fromJson's required-key checks when read back.
        writer.beginObject()
        writer.name("udid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("exceptions")
        listOfExceptionAdapter.toJson(writer, value_.exceptions)
        writer.name("hostName")
        stringAdapter.toJson(writer, value_.hostName)
        writer.name("logs")
        listOfLogAdapter.toJson(writer, value_.logs)
        writer.name("startTime")
        startTimeAdapter.toJson(writer, value_.startTime)
        writer.name("succeeded")
        booleanAdapter.toJson(writer, value_.succeeded)
        writer.endObject()
    }
}
