/*
 * Checks how the queue-side request and response types map to JSON, using the shared `adapter`,
 * `payload` and `bucketResult` helpers. Scheduling is checked both ways: the body is encoded, key
 * fragments are searched for, and the result is decoded back. Status and results are only decoded
 * from literal JSON, and their request bodies are only encoded.
 */
package com.fenrozo.emcee

import com.fenrozo.emcee.queue.Job
import com.fenrozo.emcee.queue.ScheduleStrategy
import com.fenrozo.emcee.queue.ScheduleTestsResponse
import com.fenrozo.emcee.queue.TestName
import com.fenrozo.emcee.queue.results.JobResultsBody
import com.fenrozo.emcee.queue.results.JobResultsResponse
import com.fenrozo.emcee.queue.schedule.ScheduleTestsBody
import com.fenrozo.emcee.queue.status.JobStateResponse
import com.fenrozo.emcee.queue.status.JobStatusBody
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class QueueJobsTest {

    @Test
    fun `schedules tests and reads the response`() {
        val body = ScheduleTestsBody(Job("job-1"), ScheduleStrategy.EQUALLY_DIVIDED, payload)
        val json = adapter<ScheduleTestsBody>().toJson(body)
        // Substring checks avoid depending on key order; they pin wire names such as the enum's
        // "equallyDivided" and a duration written as seconds with a fraction (180.0).
        listOf(""""prioritizedJob":{"jobId":"job-1"}""", """"scheduleStrategy":"equallyDivided"""",
            """"similarlyConfiguredTestEntries":{"testEntries":[{"caseId":1""",
            """"androidBuildArtifacts":{"app":{"location":{"url":"http://localhost/app.apk"},"package":""",
            """"testMaximumDuration":180.0""", """"testExecutionBehavior":{"numberOfRetries":2}""")
            .forEach { assertTrue(it in json, "$it in $json") }
        // Decoding the encoded text must give an equal body, so any field the encoder drops or
        // renames fails here.
        assertEquals(body, adapter<ScheduleTestsBody>().fromJson(json))

        // Two types share the name ScheduleTestsResponse: the fully qualified schedule one reads
        // "responseType", while the imported queue one reads "caseId".
        assertEquals("scheduledTests", adapter<com.fenrozo.emcee.queue.schedule.ScheduleTestsResponse>()
            .fromJson("""{"responseType":"scheduledTests"}""")!!.responseType)
        assertEquals("scheduledTests",
            adapter<ScheduleTestsResponse>().fromJson("""{"caseId":"scheduledTests"}""")!!.caseId)
    }

    @Test
    fun `asks a job's status`() {
        assertEquals("""{"jobId":"job-1"}""", adapter<JobStatusBody>().toJson(JobStatusBody("job-1")))
        // The queue state is chosen by its "caseId", and its fields sit in a nested object under a
        // key of the same name.
        val state = adapter<JobStateResponse>().fromJson("""{"jobState":{"jobId":"job-1","queueState":
            {"caseId":"runningQueueState","runningQueueState":{"dequeuedBucketCount":1,
            "dequeuedTests":[{"workerId":"w1"}],"enqueuedBucketCount":2,
            "enqueuedTests":[{"className":"com.example.AppTest","methodName":"opens"}]}}}}""")!!.jobState
        assertEquals("job-1", state.jobId)
        assertEquals("runningQueueState", state.queueState.caseId)
        with(state.queueState.runningQueueState) {
            assertEquals(listOf(1, 2), listOf(dequeuedBucketCount, enqueuedBucketCount))
            // Dequeued entries stay untyped maps, while enqueued entries decode to TestName.
            assertEquals(listOf(mapOf("workerId" to "w1")), dequeuedTests)
            assertEquals(listOf(TestName("com.example.AppTest", "opens")), enqueuedTests)
        }
    }

    @Test
    fun `fetches a job's results`() {
        assertEquals("""{"jobId":"job-1"}""", adapter<JobResultsBody>().toJson(JobResultsBody("job-1")))
        // The whole payload is compared with the shared `bucketResult` fixture, so this JSON has
        // to describe the same values field for field.
        val results = adapter<JobResultsResponse>().fromJson("""{"jobResults":{"jobId":"job-1",
            "bucketResultContainers":[{"payloadType":"androidTestingResult","payload":{
            "testDestination":{"deviceType":"pixel_6","sdkVersion":33},"unfilteredResults":[{
            "testEntry":{"caseId":1,"tags":["smoke"],"testName":{"className":"com.example.AppTest","methodName":"opens"}},
            "testRunResults":[{"udid":"emulator-5554","duration":2,"exceptions":[{
            "filePathInProject":"src/AppTest.kt","lineNumber":42,"reason":"boom",
            "relatedTestName":{"className":"com.example.AppTest","methodName":"opens"}}],"hostName":"host-1",
            "logs":[{"contents":"started"}],"startTime":{"date":1700000000},"succeeded":false}]}]}}]}}""")!!
        assertEquals("job-1", results.jobResults.jobId)
        val container = results.jobResults.bucketResultContainers.single()
        assertEquals("androidTestingResult", container.payloadType)
        assertEquals(bucketResult, container.payload)
    }
}
