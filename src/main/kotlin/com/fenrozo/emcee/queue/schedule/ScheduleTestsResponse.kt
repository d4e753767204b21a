/*
 * Wraps one non-null responseType string, handled by a generated Moshi adapter.
 */
package com.fenrozo.emcee.queue.schedule

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleTestsResponse(
    val responseType: String
)
