/*
 * Converts BucketResultContainer to and from a JSON object with the keys payload and payloadType,
 * passing each value to an adapter taken from the Moshi instance. Reading accepts the keys in any
 * order, skips unknown ones and uses a bitmask to record whether payloadType appeared. That
 * bitmask decides between the plain constructor and a reflective one that supplies the default.
 * Writing always emits both keys, payload first.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BucketResultContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BucketResultContainer>() {
  /**
   * Index 0 is payload and index 1 is payloadType; the when branches in fromJson rely on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload",
      "payloadType")

  private val bucketResultAdapter: JsonAdapter<BucketResult> =
      moshi.adapter(BucketResult::class.java, emptySet(), "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "payloadType")

  @Volatile
  private var constructorRef: Constructor<BucketResultContainer>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BucketResultContainer").append(')') }

  override fun fromJson(reader: JsonReader): BucketResultContainer {
    var payload: BucketResult? = null
    var payloadType: String? = null
    // All bits start set; only bit 0x2, for payloadType, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          payload = bucketResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
              "payload", reader)
        }
        1 -> {
          payloadType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payloadType",
              "payloadType", reader)
          // Clear the default bit: payloadType was present, so the constructor must not use its default
          mask0 = mask0 and 0x2.inv()
         }
      }
    }
    reader.endObject()
    // Clearing 0x2 from -1 gives -3, so this branch runs only when payloadType was read; otherwise
    // the mask stays -1 and the constructor applies the default.
    if (mask0 == -3) {
      return BucketResultContainer(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        payloadType = payloadType ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
      )
    } else {
      val localConstructor: Constructor<BucketResultContainer> = this.constructorRef ?:
          BucketResultContainer::class.java.getDeclaredConstructor(BucketResult::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        payload ?: throw Util.missingProperty("payload", "payload", reader),
        payloadType,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BucketResultContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    bucketResultAdapter.toJson(writer, value_.payload)
    writer.name("payloadType")
    stringAdapter.toJson(writer, value_.payloadType)
    writer.endObject()
  }
}
