/*
 * Request body that carries only the id of the job to query.
 */
package com.fenrozo.emcee.queue.status

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobStatusBody(val jobId: String)
