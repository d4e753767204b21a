package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonClass

/**
 * The url is required: a missing or null url fails parsing.
 */
@JsonClass(generateAdapter = true)
data class ApkLocation(val url: String)
