/*
 * Holds one test entry, whose name property maps to the JSON key testName.
 */
package com.fenrozo.emcee.queue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestEntry(
  val caseId: Int?,
  val tags: List<String>,
  @Json(name = "testName") val name: TestName
)
