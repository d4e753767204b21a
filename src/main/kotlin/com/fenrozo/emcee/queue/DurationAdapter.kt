package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * Reads a JSON number of seconds, fractions allowed, into a [Duration] and writes it back as its
 * seconds. A caller adds it to its Moshi:
 * `Moshi.Builder().add(Duration::class.java, DurationAdapter()).build()`.
 *
 * A JSON null reads as null, so the adapters that use this one report the property by name.
 */
class DurationAdapter : JsonAdapter<Duration>() {

    override fun fromJson(reader: JsonReader): Duration? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        return reader.nextDouble().seconds
    }

    override fun toJson(writer: JsonWriter, value: Duration?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.toDouble(DurationUnit.SECONDS))
        }
    }
}
