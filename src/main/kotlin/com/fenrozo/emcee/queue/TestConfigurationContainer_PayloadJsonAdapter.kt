/*
 * Reads and writes TestConfigurationContainer.Payload as a JSON object with four keys, each
 * handled by its own adapter from the Moshi instance. fromJson accepts the keys in any order,
 * collects their values in nullable locals and builds the Payload only after endObject, so all
 * four keys must be present. toJson writes the same four keys in a fixed order.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.time.Duration

class TestConfigurationContainer_PayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TestConfigurationContainer.Payload>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("androidBuildArtifacts", "deviceType", "sdkVersion",
          "testMaximumDuration")

  private val buildArtifactsAdapter: JsonAdapter<BuildArtifacts> =
      moshi.adapter(BuildArtifacts::class.java, emptySet(), "androidBuildArtifacts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceType")

  /**
   * The primitive int type is requested here, while the local sdkVersion in fromJson is a nullable
   * Int so that a missing key can be detected.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "sdkVersion")

  /**
   * The JSON form of a Duration depends on whichever adapter the Moshi instance has registered for
   * kotlin.time.Duration.
   */
  private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      emptySet(), "testMaximumDuration")

  override fun toString(): String =
      buildString(56) {
        append("GeneratedJsonAdapter(").append("TestConfigurationContainer.Payload").append(')')
      }

  override fun fromJson(reader: JsonReader): TestConfigurationContainer.Payload {
    var androidBuildArtifacts: BuildArtifacts? = null
    var deviceType: String? = null
    var sdkVersion: Int? = null
    var testMaximumDuration: Duration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, a repeated known key overwrites the earlier value, and an
      // explicit JSON null for any known key fails at once through unexpectedNull.
      when (reader.selectName(options)) {
        0 -> androidBuildArtifacts =
            buildArtifactsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("androidBuildArtifacts", "androidBuildArtifacts", reader)
        1 -> deviceType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceType", "deviceType", reader)
        2 -> sdkVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkVersion",
            "sdkVersion", reader)
        3 -> testMaximumDuration = durationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("testMaximumDuration", "testMaximumDuration", reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after the whole object has been read, and
    // missingProperty names the absent key. For example, an object without sdkVersion fails even
    // if the other three values are valid.
    return TestConfigurationContainer.Payload(
        androidBuildArtifacts = androidBuildArtifacts ?: throw
            Util.missingProperty("androidBuildArtifacts", "androidBuildArtifacts", reader),
        deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType",
            reader),
        sdkVersion = sdkVersion ?: throw Util.missingProperty("sdkVersion", "sdkVersion", reader),
        testMaximumDuration = testMaximumDuration ?: throw
            Util.missingProperty("testMaximumDuration", "testMaximumDuration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TestConfigurationContainer.Payload?) {
    // This method writes only non-null objects, so callers holding a nullable Payload must wrap
    // the adapter first.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("androidBuildArtifacts")
    buildArtifactsAdapter.toJson(writer, value_.androidBuildArtifacts)
    writer.name("deviceType")
    stringAdapter.toJson(writer, value_.deviceType)
    writer.name("sdkVersion")
    intAdapter.toJson(writer, value_.sdkVersion)
    writer.name("testMaximumDuration")
    durationAdapter.toJson(writer, value_.testMaximumDuration)
    writer.endObject()
  }
}
