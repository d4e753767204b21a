/*
 * Models a response that wraps one JobResults, which pairs a job ID with its list of
 * BucketResultContainer entries, and both classes are converted by Moshi adapters.
 */
package com.fenrozo.emcee.queue.results

import com.fenrozo.emcee.queue.BucketResultContainer
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class JobResultsResponse(
    val jobResults: JobResults
){

    @JsonClass(generateAdapter = true)
    internal data class JobResults(
        val jobId: String,
        val bucketResultContainers: List<BucketResultContainer>
    )
}
