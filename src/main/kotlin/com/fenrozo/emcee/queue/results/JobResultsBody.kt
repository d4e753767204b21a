/*
 * Carries one job ID as a JSON object, converted by its Moshi adapter.
 */
package com.fenrozo.emcee.queue.results

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class JobResultsBody(
    val jobId: String
)
