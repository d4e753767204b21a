package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonClass

/**
 * payloadType may be absent, and then takes its default.
 */
@JsonClass(generateAdapter = true)
data class PayloadContainer(
    val payload: Payload,
    val payloadType: String = "runAndroidTests"
)
