/*
 * Result model in three levels: a device's result holds one entry per test, and each entry holds
 * one record per run. Every class is Moshi-generated with no property defaults, so each key must
 * be present and non-null.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.time.Duration

/**
 * The results of one bucket's tests on one device. The JSON key "testDestination" fills device.
 */
@JsonClass(generateAdapter = true)
data class BucketResult(
    @Json(name = "testDestination") val device: DeviceConfiguration,
    val unfilteredResults: List<UnfilteredResult>
) {

    /**
     * Pairs a test entry with its run results; the list may be empty in JSON but not missing.
     */
    @JsonClass(generateAdapter = true)
    data class UnfilteredResult(
        val testEntry: TestEntry,
        val testRunResults: List<TestRunResult>
    ) {

        /**
         * The JSON key "udid" fills uuid.
         */
        @JsonClass(generateAdapter = true)
        data class TestRunResult(
            @Json(name = "udid") val uuid: String,
            val duration: Duration,
            val exceptions: List<Exception>,
            val hostName: String,
            val logs: List<Log>,
            val startTime: StartTime,
            val succeeded: Boolean
        ) {

            /**
             * An exception raised in a run, with the file and line it points at and the test it
             * relates to.
             */
            @JsonClass(generateAdapter = true)
            data class Exception(
                val filePathInProject: String,
                val lineNumber: Int,
                val reason: String,
                val relatedTestName: TestName
            )

            @JsonClass(generateAdapter = true)
            data class Log(val contents: String)

            @JsonClass(generateAdapter = true)
            data class StartTime(val date: Long)
        }
    }
}
