/*
 * Holds the three values sent when scheduling tests; the annotation has Moshi generate an adapter,
 * and Kotlin types keep all three non-null.
 */
package com.fenrozo.emcee.queue.schedule

import com.fenrozo.emcee.queue.Job
import com.fenrozo.emcee.queue.ScheduleStrategy
import com.fenrozo.emcee.queue.SimilarlyConfiguredTestEntries
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleTestsBody(
    val prioritizedJob: Job,
    val scheduleStrategy: ScheduleStrategy,
    val similarlyConfiguredTestEntries: SimilarlyConfiguredTestEntries
)
