/*
 * Holds an APK's location and package name; the name is serialized under the JSON key package.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteApk(val location: ApkLocation,
                     @Json(name = "package") val packageName: String)
