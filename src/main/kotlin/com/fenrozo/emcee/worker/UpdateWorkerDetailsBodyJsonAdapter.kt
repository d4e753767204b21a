/*
 * Converts UpdateWorkerDetailsBody to and from JSON, treating workerId and workerRestUrl as
 * required and workerCapabilities as optional with the data class default. fromJson records in a
 * bit mask whether the optional key was read. When it was read, fromJson calls the ordinary
 * constructor; otherwise it calls the Kotlin defaults constructor, found by reflection and cached
 * in constructorRef, so the empty-list default applies.
 */
package com.fenrozo.emcee.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UpdateWorkerDetailsBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateWorkerDetailsBody>() {
  /**
   * Positions here are the indexes selectName returns and must match the when branches; unknown
   * keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("workerId",
      "workerRestUrl",
      "workerCapabilities")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "workerId")

  /**
   * Elements are untyped, so JSON objects, arrays, numbers and strings arrive as Moshi's default
   * Map, List, Double and String values.
   */
  private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "workerCapabilities")

  @Volatile
  private var constructorRef: Constructor<UpdateWorkerDetailsBody>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UpdateWorkerDetailsBody").append(')') }

  override fun fromJson(reader: JsonReader): UpdateWorkerDetailsBody {
    var workerId: String? = null
    var workerRestUrl: String? = null
    var workerCapabilities: List<Any>? = null
    // Every bit starts set, meaning "use the default". Bit 2 (value 4) stands for the third
    // parameter, workerCapabilities, and is cleared once that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> workerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workerId",
            "workerId", reader)
        1 -> workerRestUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workerRestUrl", "workerRestUrl", reader)
        2 -> {
          workerCapabilities = listOfAnyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("workerCapabilities", "workerCapabilities", reader)
          // Clear the default bit for workerCapabilities
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with workerCapabilities present, mask0 goes from -1 to 0xfffffffb and the direct
    // constructor runs. Without it, mask0 stays -1, so the else branch passes null plus mask -1,
    // and the defaults constructor substitutes emptyList().
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpdateWorkerDetailsBody(
          workerId = workerId ?: throw Util.missingProperty("workerId", "workerId", reader),
          workerRestUrl = workerRestUrl ?: throw Util.missingProperty("workerRestUrl", "workerRestUrl", reader),
          workerCapabilities = workerCapabilities ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<kotlin.Any>")
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UpdateWorkerDetailsBody> = this.constructorRef ?:
          UpdateWorkerDetailsBody::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required keys are still checked before the reflective call, and the trailing null fills
      // the DefaultConstructorMarker parameter.
      return localConstructor.newInstance(
          workerId ?: throw Util.missingProperty("workerId", "workerId", reader),
          workerRestUrl ?: throw Util.missingProperty("workerRestUrl", "workerRestUrl", reader),
          workerCapabilities,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key, including an empty capabilities list, so the output never relies on the
   * reader's default.
   */
  override fun toJson(writer: JsonWriter, value_: UpdateWorkerDetailsBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workerId")
    stringAdapter.toJson(writer, value_.workerId)
    writer.name("workerRestUrl")
    stringAdapter.toJson(writer, value_.workerRestUrl)
    writer.name("workerCapabilities")
    listOfAnyAdapter.toJson(writer, value_.workerCapabilities)
    writer.endObject()
  }
}
