package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonClass

/**
 * The job whose status and results are later asked for by jobId.
 */
@JsonClass(generateAdapter = true)
data class Job(val jobId: String)
