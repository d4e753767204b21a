/*
 * Shared test data and a type-to-adapter helper. The Moshi adds DurationAdapter, as callers do,
 * and the values are built bottom up: the test name goes inside an entry and a run's exception,
 * the entry inside a payload, and the entry with the run inside a bucket result.
 */
package com.fenrozo.emcee

import com.fenrozo.emcee.queue.ApkLocation
import com.fenrozo.emcee.queue.BucketResult
import com.fenrozo.emcee.queue.BucketResult.UnfilteredResult.TestRunResult
import com.fenrozo.emcee.queue.BuildArtifacts
import com.fenrozo.emcee.queue.DeviceConfiguration
import com.fenrozo.emcee.queue.DurationAdapter
import com.fenrozo.emcee.queue.Payload
import com.fenrozo.emcee.queue.RemoteApk
import com.fenrozo.emcee.queue.TestConfigurationContainer
import com.fenrozo.emcee.queue.TestEntry
import com.fenrozo.emcee.queue.TestExecutionBehavior
import com.fenrozo.emcee.queue.TestName
import com.squareup.moshi.Moshi
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** The Moshi a caller builds. */
val moshi: Moshi = Moshi.Builder().add(Duration::class.java, DurationAdapter()).build()

val testName = TestName("com.example.AppTest", "opens")

val entry = TestEntry(1, listOf("smoke"), testName)

/**
 * The configuration uses device pixel_6 at SDK 33, 2 retries and a 180-second maximum duration.
 */
val payload = Payload(
    listOf(entry),
    TestConfigurationContainer(TestConfigurationContainer.Payload(
        BuildArtifacts(RemoteApk(ApkLocation("http://localhost/app.apk"), "com.example.app"),
            RemoteApk(ApkLocation("http://localhost/test.apk"), "com.example.app.test")),
        "pixel_6", 33, 180.seconds)),
    TestExecutionBehavior(2)
)

val testRun = TestRunResult("emulator-5554", 2.seconds,
    listOf(TestRunResult.Exception("src/AppTest.kt", 42, "boom", testName)),
    "host-1", listOf(TestRunResult.Log("started")), TestRunResult.StartTime(1700000000), false)

val bucketResult = BucketResult(DeviceConfiguration("pixel_6", 33),
    listOf(BucketResult.UnfilteredResult(entry, listOf(testRun))))

/**
 * Uses only the reified class, so a generic type such as List<TestName> would lose its argument;
 * every caller here asks for a plain class.
 */
inline fun <reified T> adapter() = moshi.adapter(T::class.java)
