/*
 * Converts ScheduleTestsBody to and from a JSON object by handing each of its three fields to a
 * Moshi adapter resolved once at construction. Reading matches keys against a fixed name table,
 * keeps the last value seen for a repeated key and skips unknown keys. It builds the object only
 * after the closing brace, failing on any field that is null or absent. Writing emits the three
 * keys in declaration order.
 */
package com.fenrozo.emcee.queue.schedule

import com.fenrozo.emcee.queue.Job
import com.fenrozo.emcee.queue.ScheduleStrategy
import com.fenrozo.emcee.queue.SimilarlyConfiguredTestEntries
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduleTestsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleTestsBody>() {
    /**
     * Index order here fixes the branch numbers in fromJson: prioritizedJob is 0, scheduleStrategy
     * 1, similarlyConfiguredTestEntries 2, so reordering the names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prioritizedJob", "scheduleStrategy", "similarlyConfiguredTestEntries")
    /**
     * Resolved once per adapter instance rather than per call; the empty set means no qualifier
     * annotations apply.
     */
    private val jobAdapter: JsonAdapter<Job> = moshi.adapter<Job>(Job::class.java, emptySet(), "prioritizedJob")
    private val scheduleStrategyAdapter: JsonAdapter<ScheduleStrategy> = moshi.adapter<ScheduleStrategy>(ScheduleStrategy::class.java, emptySet(), "scheduleStrategy")
    private val similarlyConfiguredTestEntriesAdapter: JsonAdapter<SimilarlyConfiguredTestEntries> = moshi.adapter<SimilarlyConfiguredTestEntries>(SimilarlyConfiguredTestEntries::class.java, emptySet(), "similarlyConfiguredTestEntries")

    /**
     * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ScheduleTestsBody").append(')') }

    override fun fromJson(reader: JsonReader): ScheduleTestsBody {
        var prioritizedJob: Job? = null
        var scheduleStrategy: ScheduleStrategy? = null
        var similarlyConfiguredTestEntries: SimilarlyConfiguredTestEntries? = null
        reader
            .beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when it matches none.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, instead of waiting for the
                // missing-property check below.
                0 -> prioritizedJob = jobAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prioritizedJob", "prioritizedJob", reader)
                1 -> scheduleStrategy = scheduleStrategyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scheduleStrategy", "scheduleStrategy", reader)
                2 -> similarlyConfiguredTestEntries = similarlyConfiguredTestEntriesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "similarlyConfiguredTestEntries",
                        "similarlyConfiguredTestEntries",
                        reader
                    )
                -1 -> {
                    // An unmatched key is dropped together with its value, so extra fields in the
                    // input are tolerated rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader
            .endObject()
        // Checked only after endObject: input {} passes the loop and fails here on prioritizedJob,
        // the first field checked.
        return ScheduleTestsBody(
            prioritizedJob = prioritizedJob ?: throw Util.missingProperty("prioritizedJob", "prioritizedJob", reader),
            scheduleStrategy = scheduleStrategy ?: throw Util.missingProperty("scheduleStrategy", "scheduleStrategy", reader),
            similarlyConfiguredTestEntries = similarlyConfiguredTestEntries ?: throw Util.missingProperty(
                "similarlyConfiguredTestEntries",
                "similarlyConfiguredTestEntries",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleTestsBody?) {
        // Null is rejected; callers that need JSON null wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer
            .beginObject()
        writer
            .name("prioritizedJob")
        jobAdapter
            .toJson(writer, value_.prioritizedJob)
        writer
            .name("scheduleStrategy")
        scheduleStrategyAdapter
            .toJson(writer, value_.scheduleStrategy)
        writer
            .name("similarlyConfiguredTestEntries")
        similarlyConfiguredTestEntriesAdapter
            .toJson(writer, value_.similarlyConfiguredTestEntries)
        writer
            .endObject()
    }
}
