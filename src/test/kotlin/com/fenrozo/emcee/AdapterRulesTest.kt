/*
 * JUnit tests pinning down the reading rules shared by the JSON adapters, run against the Moshi
 * from the test fixtures. Each test feeds small JSON strings through adapter() and checks either
 * the value read back or the JsonDataException message. Changing an adapter's error text or
 * defaults therefore fails them.
 */
package com.fenrozo.emcee

import com.fenrozo.emcee.queue.BucketResultContainer
import com.fenrozo.emcee.queue.PayloadContainer
import com.fenrozo.emcee.queue.RemoteApk
import com.fenrozo.emcee.queue.TestConfigurationContainer
import com.fenrozo.emcee.queue.TestEntry
import com.fenrozo.emcee.queue.TestName
import com.fenrozo.emcee.queue.status.JobStatusBody
import com.fenrozo.emcee.worker.GetBucketResponse
import com.squareup.moshi.JsonDataException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AdapterRulesTest {

    /**
     * Passes only when read throws a JsonDataException whose message contains message as a
     * substring; the full message is shown on failure.
     */
    private fun assertFails(message: String, read: () -> Any?) {
        val error = assertThrows(JsonDataException::class.java) { read() }
        assertTrue(message in error.message!!, error.message)
    }

    @Test
    fun `a missing required key or an explicit null fails naming the key`() {
        assertFails("Required value 'methodName' missing") {
            adapter<TestName>().fromJson("""{"className":"A"}""")
        }
        // packageName is read from the JSON key package, so the error names both.
        assertFails("Non-null value 'packageName' (JSON name 'package') was null") {
            adapter<RemoteApk>().fromJson("""{"location":{"url":"u"},"package":null}""")
        }
        // The caseId routes this to the NoBucket adapter, which rejects the null checkAfter that
        // DurationAdapter reads as null.
        assertFails("Non-null value 'checkAfter' was null") {
            adapter<GetBucketResponse>().fromJson("""{"caseId":"checkAgainLater","checkAfter":null}""")
        }
    }

    @Test
    fun `unknown keys are skipped`() {
        // The extra value nests an array and a null inside an object; skipValue drops it whole.
        assertEquals(JobStatusBody("job-1"),
            adapter<JobStatusBody>().fromJson("""{"extra":{"a":[1,{"b":null}]},"jobId":"job-1","more":2}"""))
    }

    @Test
    fun `a container without payloadType gets its default and one with it keeps its own`() {
        // Writes value with payloadType custom and reads it back unchanged, then deletes that pair
        // from the JSON and expects the default.
        fun <T> check(value: T, default: String, adapter: com.squareup.moshi.JsonAdapter<T>, type: (T) -> String) {
            val json = adapter.toJson(value)
            assertEquals("custom", type(adapter.fromJson(json)!!))
            assertEquals(default, type(adapter.fromJson(json.replace(""","payloadType":"custom"""", ""))!!))
        }
        check(BucketResultContainer(bucketResult, "custom"), "androidTestingResult", adapter()) { it.payloadType }
        // The inner configuration is tagged kept, not custom, so the replace deletes only the
        // outer container's pair.
        check(PayloadContainer(payload.copy(testConfigurationContainer = payload.testConfigurationContainer
            .copy(payloadType = "kept")), "custom"), "runAndroidTests", adapter()) { it.payloadType }
        check(payload.testConfigurationContainer.copy(payloadType = "custom"), "androidTestConfiguration",
            adapter()) { it.payloadType }
    }

    @Test
    fun `a test entry's caseId may be null or absent`() {
        val name = """"tags":[],"testName":{"className":"A","methodName":"b"}"""
        assertNull(adapter<TestEntry>().fromJson("""{"caseId":null,$name}""")!!.caseId)
        assertNull(adapter<TestEntry>().fromJson("""{$name}""")!!.caseId)
    }

    @Test
    fun `a duration is read and written as fractional seconds`() {
        // 1.5 seconds reads as 1500 ms, and 250 ms writes as 0.25.
        assertEquals(1500.milliseconds, adapter<Duration>().fromJson("1.5"))
        assertEquals("0.25", adapter<Duration>().toJson(250.milliseconds))
    }

    @Test
    fun `a get-bucket response with an unknown or absent caseId fails`() {
        // The caseId is read but matches no subtype, so the dispatch's else branch throws.
        assertFails("Unknown caseId 'bucketLost'") {
            adapter<GetBucketResponse>().fromJson("""{"caseId":"bucketLost","checkAfter":30}""")
        }
        assertFails("Required value 'caseId' missing") {
            adapter<GetBucketResponse>().fromJson("""{"checkAfter":30}""")
        }
    }
}
