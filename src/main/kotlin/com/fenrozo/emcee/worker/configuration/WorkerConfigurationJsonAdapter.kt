/*
 * Reads and writes WorkerConfiguration as a JSON object, sending payloadSignature to a String
 * adapter and portRange to a PortRange adapter, both obtained from Moshi when this adapter is
 * built. fromJson accepts the keys in any order, skips unknown ones and requires both; toJson
 * writes them in a fixed order.
 */
package com.fenrozo.emcee.worker.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payloadSignature", "portRange")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "payloadSignature")

  private val portRangeAdapter: JsonAdapter<PortRange> = moshi.adapter(PortRange::class.java,
      kotlin.collections.emptySet(), "portRange")

  /**
   * The capacity of 41 is 21 prefix characters, 19 for WorkerConfiguration and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WorkerConfiguration").append(')') }

  override fun fromJson(reader: JsonReader): WorkerConfiguration {
    var payloadSignature: String? = null
    var portRange: PortRange? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, and if a key repeats, the last value wins.
        0 -> payloadSignature = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("payloadSignature", "payloadSignature", reader)
        1 -> portRange = portRangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portRange",
            "portRange", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole unknown value, nested objects included, so reading resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so a missing key is reported once the object has been
    // fully read.
    return WorkerConfiguration(
        payloadSignature = payloadSignature ?: throw Util.missingProperty("payloadSignature",
            "payloadSignature", reader),
        portRange = portRange ?: throw Util.missingProperty("portRange", "portRange", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkerConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payloadSignature")
    stringAdapter.toJson(writer, value_.payloadSignature)
    writer.name("portRange")
    portRangeAdapter.toJson(writer, value_.portRange)
    writer.endObject()
  }
}
