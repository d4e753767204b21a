/*
 * Converts Bucket to and from a JSON object with bucketId and payloadContainer fields, each
 * handled by its own adapter from the supplied Moshi. fromJson collects the fields in any order
 * into nullable locals and skips unknown names. It builds the Bucket only after the object is
 * closed, so a field that is null or absent fails with a descriptive error. toJson writes both
 * fields in declaration order.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BucketJsonAdapter(moshi: Moshi) : JsonAdapter<Bucket>() {

    private val options: JsonReader.Options = JsonReader.Options.of("bucketId", "payloadContainer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "bucketId")
    private val payloadContainerAdapter: JsonAdapter<PayloadContainer> =
            moshi.adapter(PayloadContainer::class.java, emptySet(), "payloadContainer")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Bucket").append(')') }

    override fun fromJson(reader: JsonReader): Bucket {
        var bucketId: String? = null
        var payloadContainer: PayloadContainer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of the names given to options: 0 is bucketId, 1 is
            // payloadContainer, and -1 is any other name.
            when (reader.selectName(options)) {
                0 -> {
                    bucketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketId",
                            "bucketId", reader)
                }
                1 -> {
                    payloadContainer = payloadContainerAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("payloadContainer", "payloadContainer", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Bucket(
            bucketId = bucketId ?: throw Util.missingProperty("bucketId", "bucketId", reader),
            payloadContainer = payloadContainer ?: throw Util.missingProperty("payloadContainer", "payloadContainer",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Bucket?) {
        // A null value is rejected rather than written as JSON null, so callers that need null
        // support must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bucketId")
        stringAdapter.toJson(writer, value_.bucketId)
        writer.name("payloadContainer")
        payloadContainerAdapter.toJson(writer, value_.payloadContainer)
        writer.endObject()
    }
}
