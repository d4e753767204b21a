/*
 * Registration payload for a worker; capabilities default to an empty list when omitted.
 */
package com.fenrozo.emcee.worker

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateWorkerDetailsBody(
    val workerId: String,
    val workerRestUrl: String,
    val workerCapabilities: List<Any> = emptyList()
)
