/*
 * Converts a RunningQueueState to and from a JSON object holding two integer counts and two test
 * lists, using adapters that the given Moshi instance supplies at construction. fromJson gathers
 * the four keys in any order into nullable locals and ignores unknown keys. It builds the state
 * only when all four keys were present and non-null. toJson writes the same four keys in a fixed
 * order. The two counts share one Int adapter, but the lists are read differently: enqueuedTests
 * become TestName values, while dequeuedTests are typed Any.
 */
package com.fenrozo.emcee.queue

import com.fenrozo.emcee.queue.QueueState.RunningQueueState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
class QueueState_RunningQueueStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RunningQueueState>() {
  /**
   * The position in this list is the selectName result handled below, 0 through 3. Inserting or
   * reordering names here shifts the meaning of every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dequeuedBucketCount",
      "dequeuedTests", "enqueuedBucketCount", "enqueuedTests")

  /**
   * This adapter is built for the primitive int type and is shared by both counts. A JSON null is
   * therefore rejected by the int adapter itself, before the unexpectedNull check is reached.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(),
      "dequeuedBucketCount")

  /**
   * With element type Any, Moshi reads each element as plain JSON values (maps, lists, strings,
   * doubles, booleans). A test object in dequeuedTests comes back as a Map, not as a TestName.
   */
  private val listOfAnyAdapter: JsonAdapter<List<Any>> =
      moshi.adapter<List<Any>>(Types.newParameterizedType(List::class.java, Any::class.java),
      kotlin.collections.emptySet(), "dequeuedTests")

  /**
   * Unlike dequeuedTests, each element here is decoded by the adapter Moshi resolves for TestName.
   */
  private val listOfTestNameAdapter: JsonAdapter<List<TestName>> =
      moshi.adapter<List<TestName>>(Types.newParameterizedType(List::class.java, TestName::class.java),
      kotlin.collections.emptySet(), "enqueuedTests")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("QueueState.RunningQueueState").append(')')
  }

  override fun fromJson(reader: JsonReader): RunningQueueState {
    var dequeuedBucketCount: Int? = null
    var dequeuedTests: List<Any>? = null
    var enqueuedBucketCount: Int? = null
    var enqueuedTests: List<TestName>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dequeuedBucketCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dequeuedBucketCount", "dequeuedBucketCount", reader)
        1 -> dequeuedTests = listOfAnyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dequeuedTests", "dequeuedTests", reader)
        2 -> enqueuedBucketCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("enqueuedBucketCount", "enqueuedBucketCount", reader)
        3 -> enqueuedTests = listOfTestNameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("enqueuedTests", "enqueuedTests", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four properties are required. The elvis checks run in argument order, so if
    // dequeuedTests and enqueuedTests are both absent, the error names dequeuedTests.
    return RunningQueueState(
        dequeuedBucketCount = dequeuedBucketCount ?: throw
            Util.missingProperty("dequeuedBucketCount", "dequeuedBucketCount", reader),
        dequeuedTests = dequeuedTests ?: throw Util.missingProperty("dequeuedTests",
            "dequeuedTests", reader),
        enqueuedBucketCount = enqueuedBucketCount ?: throw
            Util.missingProperty("enqueuedBucketCount", "enqueuedBucketCount", reader),
        enqueuedTests = enqueuedTests ?: throw Util.missingProperty("enqueuedTests", "enqueuedTests",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RunningQueueState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dequeuedBucketCount")
    intAdapter.toJson(writer, value_.dequeuedBucketCount)
    writer.name("dequeuedTests")
    listOfAnyAdapter.toJson(writer, value_.dequeuedTests)
    writer.name("enqueuedBucketCount")
    intAdapter.toJson(writer, value_.enqueuedBucketCount)
    writer.name("enqueuedTests")
    // The keys are written in the same order as the options list, although fromJson does not
    // depend on that order.
    listOfTestNameAdapter.toJson(writer, value_.enqueuedTests)
    writer.endObject()
  }
}
