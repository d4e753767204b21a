package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonClass

/**
 * The application under test and the test application.
 */
@JsonClass(generateAdapter = true)
data class BuildArtifacts(
    val app: RemoteApk,
    val testApp: RemoteApk
)
