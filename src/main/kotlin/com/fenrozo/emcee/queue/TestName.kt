package com.fenrozo.emcee.queue

import com.squareup.moshi.JsonClass

/**
 * [TestName] represents identifier for a test.
 * It consists of a fully-qualified class name and a method name.
 *
 * @param className fully-qualified class name
 * @param methodName test method name
 */
@JsonClass(generateAdapter = true)
data class TestName(
        val className: String,
        val methodName: String
) {
    /**
     * returns string which can be used as instrumentation argument
     */
    fun asInstrumentationArg(): String = "$className#$methodName"
}
