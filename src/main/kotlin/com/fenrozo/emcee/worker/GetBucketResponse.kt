package com.fenrozo.emcee.worker

import com.fenrozo.emcee.queue.Bucket
import com.squareup.moshi.JsonClass
import kotlin.time.Duration

/**
 * A worker's answer to a bucket request: a dequeued bucket, or when to ask again. The caseId
 * tells them apart, and GetBucketResponseJsonAdapter picks the subtype by it.
 */
@JsonClass(generateAdapter = true)
sealed class GetBucketResponse {

    @JsonClass(generateAdapter = true)
    data class Dequeued(val caseId: String, val bucket: Bucket) : GetBucketResponse()

    @JsonClass(generateAdapter = true)
    data class NoBucket(val caseId: String, val checkAfter: Duration) : GetBucketResponse()
}
