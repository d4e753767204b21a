/*
 * Converts TestRunResult values to and from JSON objects through Moshi, where all seven keys
 * (udid, duration, exceptions, hostName, logs, startTime, succeeded) are required and none may be
 * JSON null. The constructor asks the given Moshi instance for one adapter per value type, and
 * both directions hand each value to those adapters. fromJson makes a single pass over the object,
 * matching keys by position in the options table, and builds the result only after the closing
 * brace, so a key that never appears fails at the end. toJson writes the same seven keys in a
 * fixed order.
 */
package com.fenrozo.emcee.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SendBucketResultBody_BucketResult_UnfilteredResult_TestRunResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult>() {
    /**
     * The position in this list is the index selectName returns, so it must match the branches in
     * fromJson; for example "hostName" is index 3 and "succeeded" is index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "udid",
        "duration",
        "exceptions",
        "hostName",
        "logs",
        "startTime",
        "succeeded"
    )

    /**
     * This one String adapter reads and writes both udid and hostName; the "udid" argument only
     * labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "udid"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "duration"
    )

    /**
     * The List type is built with Types.newParameterizedType so Moshi knows the element type and
     * reads each element with the adapter it holds for Exception.
     */
    private val listOfExceptionAdapter:
        JsonAdapter<List<SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.Exception>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.Exception::class.java
            ),
            emptySet(),
            "exceptions"
        )

    private val listOfLogAdapter:
        JsonAdapter<List<SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.Log>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.Log::class.java
            ),
            emptySet(),
            "logs"
        )

    private val startTimeAdapter:
        JsonAdapter<SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.StartTime> =
        moshi.adapter(
            SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.StartTime::class.java,
            emptySet(),
            "startTime"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "succeeded"
    )

    /**
     * 86 is the exact length of the result: "GeneratedJsonAdapter(" has 21 characters, the class
     * path has 64, and the closing parenthesis adds 1, so the builder never grows.
     */
    override fun toString(): String = buildString(86) {
        append("GeneratedJsonAdapter(")
        append("SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult")
        append(')')
    }

    override fun fromJson(
        reader: JsonReader
    ): SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult {
        // A null local means the key has not been read yet, because a JSON null value throws
        // unexpectedNull inside the loop and so can never be stored.
        var udid: String? = null
        var duration: Int? = null
        var exceptions:
            List<SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.Exception>? = null
        var hostName: String? = null
        var logs:
            List<SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.Log>? = null
        var startTime:
            SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult.StartTime? = null
        var succeeded: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested or not, so
                    // extra fields in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> udid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "udid",
                    "udid",
                    reader
                )
                1 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "duration",
                    "duration",
                    reader
                )
                2 -> exceptions = listOfExceptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "exceptions",
                    "exceptions",
                    reader
                )
                3 -> hostName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hostName",
                    "hostName",
                    reader
                )
                4 -> logs = listOfLogAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "logs",
                    "logs",
                    reader
                )
                5 -> startTime = startTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startTime",
                    "startTime",
                    reader
                )
                6 -> succeeded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "succeeded",
                    "succeeded",
                    reader
                )
            }
        }
        // The required-key checks run only after the whole object is consumed, so a reader can
        // report a missing key only once the object has ended.
        reader.endObject()
        // Named arguments are evaluated in the order written, so the first absent key in this list
        // is the one reported; an object that has only "udid" and "logs" fails on duration.
        return SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult(
                udid = udid ?: throw Util.missingProperty("udid", "udid", reader),
                duration =
                    duration ?: throw Util.missingProperty("duration", "duration", reader),
                exceptions =
                    exceptions ?: throw Util.missingProperty("exceptions", "exceptions", reader),
                hostName =
                    hostName ?: throw Util.missingProperty("hostName", "hostName", reader),
                logs = logs ?: throw Util.missingProperty("logs", "logs", reader),
                startTime =
                    startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                succeeded =
                    succeeded ?: throw Util.missingProperty("succeeded", "succeeded", reader)
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SendBucketResultBody.BucketResult.UnfilteredResult.TestRunResult?
    ) {
        // Null is rejected rather than written as JSON null; callers that need nullable values
        // must use nullSafe() on this adapter.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the options order, but fromJson does not depend on key order, so any
        // order it receives is accepted.
        writer.beginObject()
        writer.name("udid")
        stringAdapter.toJson(writer, value_.udid)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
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
