/*
 * Request payload carrying a worker's result for one bucket, with its payload signature and worker
 * identity.
 */
package com.fenrozo.emcee.worker

import com.fenrozo.emcee.queue.BucketResultContainer
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendBucketResultBody(
    val bucketId: String,
    val payloadSignature: String,
    val workerId: String,
    val bucketResultContainer: BucketResultContainer
)
