/*
 * Pairs a bucket id with its payload container, serialized through Moshi.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bucket(val bucketId: String, val payloadContainer: PayloadContainer) {

    companion object
}
