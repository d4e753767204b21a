/*
 * Holds one workerId string, read and written by RegisterWorkerBodyJsonAdapter.
 */
package com.fenrozo.emcee.worker

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterWorkerBody(
  val workerId: String
)
