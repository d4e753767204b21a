/*
 * Holds numberOfRetries, an integer that must be present in the JSON.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestExecutionBehavior(val numberOfRetries: Int)
