/*
 * Moshi-serializable wrapper that nests a job id and its queue state under a jobState key.
 */
package com.fenrozo.emcee.queue.status

import com.fenrozo.emcee.queue.QueueState
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobStateResponse(val jobState: JobState) {
    @JsonClass(generateAdapter = true)
    data class JobState(val jobId: String, val queueState: QueueState)
}
