/*
 * Pairs a payload signature string with a PortRange; JSON must supply both.
 */
package com.fenrozo.emcee.worker.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerConfiguration(
    val payloadSignature: String,
    val portRange: PortRange
)
