/*
 * Reads and writes PortRange as a JSON object with integer fields from and to, sending both
 * through one Int adapter obtained from Moshi. fromJson collects the fields in any order and
 * builds the object only after the closing brace.
 */
package com.fenrozo.emcee.worker.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PortRangeJsonAdapter(moshi: Moshi) : JsonAdapter<PortRange>() {
  /**
   * Index 0 matches from and 1 matches to; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(),
      "from")

  /**
   * The capacity of 31 is 21 prefix characters, 9 for PortRange and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PortRange").append(')') }

  override fun fromJson(reader: JsonReader): PortRange {
    var from: Int? = null
    var to: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, and if a key repeats, the later value overwrites the earlier
        // one.
        0 -> from = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
        1 -> to = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws, so {"from": 1} fails on to.
    return PortRange(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PortRange?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    intAdapter.toJson(writer, value_.from)
    writer.name("to")
    intAdapter.toJson(writer, value_.to)
    writer.endObject()
  }
}
