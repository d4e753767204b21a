package com.fenrozo.emcee.queue

/**
 * Alias only: test entries with their one configuration and behaviour, as a Payload holds them.
 */
typealias SimilarlyConfiguredTestEntries = Payload
