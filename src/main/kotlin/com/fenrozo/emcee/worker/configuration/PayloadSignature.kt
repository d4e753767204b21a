/*
 * Gives String a second name, PayloadSignature, without creating a new type.
 */
package com.fenrozo.emcee.worker.configuration

typealias PayloadSignature = String
