/*
 * Checks the worker-side messages: registration, fetching a bucket, sending a bucket's result and
 * updating worker details. Some cases decode literal JSON or a sample file, and the result body is
 * encoded and then decoded back. It shares the `adapter` and `bucketResult` helpers with the queue
 * tests.
 */
package com.fenrozo.emcee

import com.fenrozo.emcee.queue.BucketResultContainer
import com.fenrozo.emcee.worker.GetBucketResponse
import com.fenrozo.emcee.worker.RegisterWorkerBody
import com.fenrozo.emcee.worker.RegisterWorkerResponse
import com.fenrozo.emcee.worker.SendBucketResultBody
import com.fenrozo.emcee.worker.UpdateWorkerDetailsBody
import com.fenrozo.emcee.worker.configuration.PortRange
import java.io.File
import kotlin.time.Duration.Companion.seconds
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class WorkerJobsTest {

    @Test
    fun `registers a worker`() {
        assertEquals("""{"workerId":"w1"}""", adapter<RegisterWorkerBody>().toJson(RegisterWorkerBody("w1")))
        val configuration = adapter<RegisterWorkerResponse>().fromJson("""{"workerConfiguration":
            {"payloadSignature":"sig-1","portRange":{"from":41000,"to":41010}}}""")!!.workerConfiguration
        assertEquals("sig-1", configuration.payloadSignature)
        // The "from" and "to" keys fill PortRange in that order.
        assertEquals(PortRange(41000, 41010), configuration.portRange)
    }

    @Test
    fun `fetches a bucket or is told to wait`() {
        val responses = adapter<GetBucketResponse>()
        // The sample is read relative to the working directory. The cast throws if the response
        // type picks another case.
        val dequeued = responses.fromJson(File("example/get-bucket.json").readText()) as GetBucketResponse.Dequeued
        assertEquals("bucket-7", dequeued.bucket.bucketId)
        val payload = dequeued.bucket.payloadContainer.payload
        with(payload.testConfigurationContainer.payload) {
            assertEquals("com.example.notes.test", androidBuildArtifacts.testApp.packageName)
            assertEquals("http://localhost:8080/builds/notes.apk", androidBuildArtifacts.app.location.url)
            assertEquals(33, sdkVersion)
            // The plain number in the sample becomes a Duration in seconds.
            assertEquals(180.seconds, testMaximumDuration)
        }
        // Each test name is rendered as "className#methodName".
        assertEquals(listOf("com.example.notes.NoteListTest#showsSavedNotes", "com.example.notes.EditorTest#savesOnBack"),
            payload.testEntries.map { it.name.asInstrumentationArg() })

        // The "checkAgainLater" case gives NoBucket, and "checkAfter" 30 becomes 30.seconds.
        val noBucket = responses.fromJson("""{"checkAfter":30,"caseId":"checkAgainLater"}""")
        assertEquals(GetBucketResponse.NoBucket("checkAgainLater", 30.seconds), noBucket)
    }

    @Test
    fun `sends a bucket's result`() {
        val body = SendBucketResultBody("bucket-7", "sig-1", "w1", BucketResultContainer(bucketResult))
        val json = adapter<SendBucketResultBody>().toJson(body)
        // The fixture's duration is written as 2.0, even though the results JSON in the queue
        // tests gives it as 2.
        listOf(""""bucketResultContainer":{"payload":{"testDestination":{"deviceType":"pixel_6","sdkVersion":33}""",
            """"testRunResults":[{"udid":"emulator-5554","duration":2.0,""", """"payloadType":"androidTestingResult"}""")
            .forEach { assertTrue(it in json, "$it in $json") }
        assertEquals(body, adapter<SendBucketResultBody>().fromJson(json))
    }

    @Test
    fun `updates a worker's details`() {
        val details = adapter<UpdateWorkerDetailsBody>()
        // Without "workerCapabilities" the parsed body equals one built with only the two
        // constructor arguments.
        assertEquals(UpdateWorkerDetailsBody("w1", "http://localhost:41000"),
            details.fromJson("""{"workerId":"w1","workerRestUrl":"http://localhost:41000"}"""))
        // Capabilities stay untyped maps.
        assertEquals(listOf(mapOf("name" to "os")), details.fromJson("""{"workerId":"w1",
            "workerRestUrl":"http://localhost:41000","workerCapabilities":[{"name":"os"}]}""")!!.workerCapabilities)
    }
}
