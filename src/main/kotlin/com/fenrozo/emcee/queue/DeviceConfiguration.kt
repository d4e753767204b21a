/*
 * Device type and integer SDK level, both required when read from JSON.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceConfiguration(
    val deviceType: String,
    val sdkVersion: Int
)
