/*
 * Converts a QueueState to and from a JSON object with the keys caseId and runningQueueState,
 * using Moshi. The constructor asks the given Moshi instance for one adapter per property, so the
 * shape of the nested object is set by whichever adapter Moshi resolves for RunningQueueState.
 * Reading accepts the keys in any order and builds the QueueState only after the closing brace.
 * Writing emits both keys in one fixed order.
 */
package com.fenrozo.emcee.queue

import com.fenrozo.emcee.queue.QueueState.RunningQueueState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
class QueueStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QueueState>() {
  /**
   * The index of each name here is what selectName returns, so it must match the when branches
   * below: 0 for caseId and 1 for runningQueueState.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("caseId", "runningQueueState")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      kotlin.collections.emptySet(), "caseId")

  private val runningQueueStateAdapter: JsonAdapter<RunningQueueState> =
      moshi.adapter<RunningQueueState>(RunningQueueState::class.java, kotlin.collections.emptySet(),
      "runningQueueState")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("QueueState").append(')')
  }

  override fun fromJson(reader: JsonReader): QueueState {
    var caseId: String? = null
    var runningQueueState: RunningQueueState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value, since each branch overwrites the local.
      when (reader.selectName(options)) {
        0 -> caseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caseId", "caseId",
            reader)
        1 -> runningQueueState = runningQueueStateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("runningQueueState", "runningQueueState", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value are consumed. Skipping only the name would leave
          // the value where the next selectName expects a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here, not during the loop.
    return QueueState(
        caseId = caseId ?: throw Util.missingProperty("caseId", "caseId", reader),
        runningQueueState = runningQueueState ?: throw Util.missingProperty("runningQueueState",
            "runningQueueState", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QueueState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caseId")
    stringAdapter.toJson(writer, value_.caseId)
    writer.name("runningQueueState")
    runningQueueStateAdapter.toJson(writer, value_.runningQueueState)
    writer.endObject()
  }
}
