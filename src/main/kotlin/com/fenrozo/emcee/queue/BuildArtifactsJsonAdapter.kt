/*
 * Reads and writes BuildArtifacts as a JSON object with app and testApp keys, both RemoteApk
 * values. fromJson fills nullable locals as names arrive in any order, skips unknown pairs, and
 * checks for missing keys only after endObject. toJson writes both keys in a fixed order and
 * rejects null.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BuildArtifactsJsonAdapter(moshi: Moshi) : JsonAdapter<BuildArtifacts>() {
    /**
     * selectName returns 0 for app and 1 for testApp. The when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app", "testApp")

    /**
     * One RemoteApk adapter serves both fields.
     */
    private val remoteApkAdapter: JsonAdapter<RemoteApk> = moshi.adapter(RemoteApk::class.java,
            emptySet(), "app")

    /**
     * The capacity is 21 + 14 + 1 = 36 characters, the length of
     * "GeneratedJsonAdapter(BuildArtifacts)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BuildArtifacts").append(')') }

    override fun fromJson(reader: JsonReader): BuildArtifacts {
        // Null means the key has not been seen yet; an explicit JSON null never lands here because
        // it throws at once.
        var app: RemoteApk? = null
        var testApp: RemoteApk? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated app key overwrites the earlier value, so the last one wins.
                0 -> app = remoteApkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app",
                        "app", reader)
                1 -> testApp = remoteApkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testApp",
                        "testApp", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object lacking both keys reports app.
        return BuildArtifacts(
            app = app ?: throw Util.missingProperty("app", "app", reader),
            testApp = testApp ?: throw Util.missingProperty("testApp", "testApp", reader)
        )
    }

    /**
     * Writes app then testApp, each as one RemoteApk object, matching what fromJson accepts in any
     * order.
     */
    override fun toJson(writer: JsonWriter, value_: BuildArtifacts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app")
        remoteApkAdapter.toJson(writer, value_.app)
        writer.name("testApp")
        remoteApkAdapter.toJson(writer, value_.testApp)
        writer.endObject()
    }
}
