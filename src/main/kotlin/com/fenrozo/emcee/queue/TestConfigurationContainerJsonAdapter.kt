/*
 * Reads and writes TestConfigurationContainer as a JSON object with the keys payload and
 * payloadType, handing each value to an adapter obtained from the Moshi instance. fromJson records
 * in a bitmask whether payloadType arrived. It then picks either the plain constructor or a
 * reflectively found one that takes that mask and fills in defaults, and caches the reflective
 * constructor in constructorRef for later calls.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TestConfigurationContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TestConfigurationContainer>() {

  /**
   * selectName returns index 0 for payload and 1 for payloadType, so reordering this list changes
   * which branch reads which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload", "payloadType")

  private val payloadAdapter: JsonAdapter<TestConfigurationContainer.Payload> =
      moshi.adapter(TestConfigurationContainer.Payload::class.java, emptySet(), "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "payloadType")

  @Volatile
  private var constructorRef: Constructor<TestConfigurationContainer>? = null

  override fun toString(): String =
      buildString(48) {
        append("GeneratedJsonAdapter(").append("TestConfigurationContainer").append(')')
      }

  override fun fromJson(reader: JsonReader): TestConfigurationContainer {
    var payload: TestConfigurationContainer.Payload? = null
    var payloadType: String? = null
    // All bits start set, and bit 1 is cleared only after a non-null payloadType is read, so a
    // repeated key just reassigns the value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
              "payload", reader)
        }
        1 -> {
          payloadType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payloadType",
              "payloadType", reader)
          // Clear the bit marking payloadType as defaulted
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 (only bit 1 cleared) means payloadType was present, so the cast below cannot fail. An
    // absent payloadType leaves mask0 at -1 and takes the else branch.
    if (mask0 == 0xfffffffd.toInt()) {
      return TestConfigurationContainer(
          payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
          payloadType = payloadType as String
      )
    } else {
      // Some parameters were absent, use the synthetic constructor that applies defaults
      val localConstructor: Constructor<TestConfigurationContainer> =
          this.constructorRef ?:
              TestConfigurationContainer::class.java.getDeclaredConstructor(TestConfigurationContainer.Payload::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
      // The mask goes in with payloadType still null, so the constructor applies the default, and
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          payloadType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TestConfigurationContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.name("payloadType")
    stringAdapter.toJson(writer, value_.payloadType)
    writer.endObject()
  }
}
