package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonClass

/**
 * Test entries that share one configuration and one execution behaviour.
 */
@JsonClass(generateAdapter = true)
data class Payload(
    val testEntries: List<TestEntry>,
    val testConfigurationContainer: TestConfigurationContainer,
    val testExecutionBehavior: TestExecutionBehavior
)
