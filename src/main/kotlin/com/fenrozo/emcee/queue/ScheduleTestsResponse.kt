/*
 * Carries the caseId string of a test-scheduling response, serialized through Moshi.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ScheduleTestsResponse(
    val caseId: String
)
