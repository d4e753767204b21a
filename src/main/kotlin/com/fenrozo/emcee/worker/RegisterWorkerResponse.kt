/*
 * Wraps one WorkerConfiguration as the single JSON field workerConfiguration, serialized by
 * RegisterWorkerResponseJsonAdapter.
 */
package com.fenrozo.emcee.worker

import com.fenrozo.emcee.worker.configuration.WorkerConfiguration
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterWorkerResponse(
  val workerConfiguration: WorkerConfiguration
)
