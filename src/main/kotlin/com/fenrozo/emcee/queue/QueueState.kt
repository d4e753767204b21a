package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonClass

/**
 * Where a job stands in the queue. dequeuedTests are read as Moshi's plain values.
 */
@JsonClass(generateAdapter = true)
data class QueueState(
    val caseId: String,
    val runningQueueState: RunningQueueState
) {

    @JsonClass(generateAdapter = true)
    data class RunningQueueState(
        val dequeuedBucketCount: Int,
        val dequeuedTests: List<Any>,
        val enqueuedBucketCount: Int,
        val enqueuedTests: List<TestName>
    )
}
