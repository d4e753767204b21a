/*
 * Parses the JSON file named by the first argument as a get-bucket response, using a Moshi that
 * can read Duration. It then prints either the dequeued bucket's device, apps and tests, or the
 * wait before asking again.
 */
package com.fenrozo.emcee.example

import com.fenrozo.emcee.queue.DurationAdapter
import com.fenrozo.emcee.worker.GetBucketResponse
import com.squareup.moshi.Moshi
import java.io.File
import kotlin.time.Duration

/**
 * Reads a get-bucket response from the JSON file named by the first argument and prints it.
 */
fun main(args: Array<String>) {
    // Without the Duration adapter, Moshi cannot build an adapter for types holding a Duration,
    // such as NoBucket.checkAfter.
    val moshi = Moshi.Builder().add(Duration::class.java, DurationAdapter()).build()
    val response = moshi.adapter(GetBucketResponse::class.java).fromJson(File(args[0]).readText())
    when (response) {
        is GetBucketResponse.Dequeued -> {
            // The bucket's payload is unwrapped twice: first its payload container, then its test
            // configuration container.
            val payload = response.bucket.payloadContainer.payload
            val configuration = payload.testConfigurationContainer.payload
            val artifacts = configuration.androidBuildArtifacts
            println("Bucket ${response.bucket.bucketId}")
            println("Device: ${configuration.deviceType}, SDK ${configuration.sdkVersion}")
            println("App: ${artifacts.app.location.url} (${artifacts.app.packageName})")
            println("Test app: ${artifacts.testApp.location.url} (${artifacts.testApp.packageName})")
            payload.testEntries.forEach { println("Test: ${it.name.asInstrumentationArg()}") }
        }
        is GetBucketResponse.NoBucket -> println("No bucket; ask again in ${response.checkAfter}")
        null -> println("No response")
    }
}
