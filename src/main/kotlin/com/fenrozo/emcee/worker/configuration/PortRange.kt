/*
 * Holds a pair of integer bounds, from and to, read from JSON.
 */
package com.fenrozo.emcee.worker.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortRange(
    val from: Int,
    val to: Int
)
