package com.fenrozo.emcee.queue

import com.squareup.moshi.Json

/**
 * How the queue splits scheduled tests into buckets. Moshi reads and writes the JSON names.
 */
enum class ScheduleStrategy {
    @Json(name = "individual") INDIVIDUAL,
    @Json(name = "equallyDivided") EQUALLY_DIVIDED,
    @Json(name = "progressive") PROGRESSIVE,
    @Json(name = "unsplit") UNSPLIT
}
