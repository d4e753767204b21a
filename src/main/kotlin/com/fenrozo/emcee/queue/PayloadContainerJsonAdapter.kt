/*
 * Converts PayloadContainer to and from a JSON object with the keys payload and payloadType. It
 * hands the payload value to Moshi's Payload adapter and the type string to Moshi's String
 * adapter. Reading collects both keys in any order and then builds the object in one of two ways.
 * If payloadType was present, it calls the ordinary constructor; otherwise it calls Kotlin's
 * default-argument constructor, found by reflection, so the missing payloadType takes its declared
 * default. Writing always emits both keys.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayloadContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayloadContainer>() {

    /**
     * selectName returns 0 for payload, 1 for payloadType and -1 for any other key, matching the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload",
        "payloadType")

    private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java,
        emptySet(), "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "payloadType")

    @Volatile
    private var constructorRef: Constructor<PayloadContainer>? = null

    /**
     * The capacity of 38 is the exact length of GeneratedJsonAdapter(PayloadContainer): 21 + 16 +
     * 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PayloadContainer").append(')')
    }

    override fun fromJson(reader: JsonReader): PayloadContainer {
        var payload: Payload? = null
        var payloadType: String? = null
    
        // Bit 1 stands for payloadType, and a set bit tells the default-argument constructor to
        // use that parameter's default, so -1 means no optional value has been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> payload = payloadAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("payload", "payload", reader)
                1 -> {
                    payloadType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("payloadType", "payloadType", reader)
                    // Clearing bit 1 marks payloadType as supplied; if the key appears twice, the
                    // later value overwrites the earlier one.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xfffffffd only when payloadType was read, so the cast below cannot fail
        // and the plain constructor is enough.
        if (mask0 == 0xfffffffd.toInt()) {
            return PayloadContainer(
                payload  ?: throw Util.missingProperty("payload", "payload", reader),
                payloadType as kotlin.String
                )
        }
        // The synthetic constructor takes the two values, the int mask and a marker argument,
        // which is passed as null below.
        val localConstructor: Constructor<PayloadContainer> = this.constructorRef ?:
                PayloadContainer::class.java.getDeclaredConstructor(Payload::class.java,
                String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            payload  ?: throw Util.missingProperty("payload", "payload", reader), 
            payloadType, 
            mask0, 
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PayloadContainer?) {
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
