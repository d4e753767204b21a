/*
 * A type-tagged wrapper around one test configuration payload.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonClass
import kotlin.time.Duration

/**
 * payloadType may be absent, and then takes its default.
 */
@JsonClass(generateAdapter = true)
data class TestConfigurationContainer(
    val payload: Payload,
    val payloadType: String = "androidTestConfiguration"
) {

    /**
     * Reading testMaximumDuration needs a Moshi with a Duration adapter added, such as
     * DurationAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class Payload(
        val androidBuildArtifacts: BuildArtifacts,
        val deviceType: String,
        val sdkVersion: Int,
        val testMaximumDuration: Duration
    )
}
