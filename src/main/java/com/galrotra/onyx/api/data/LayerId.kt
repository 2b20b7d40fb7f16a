/*
 * Wraps a layer identifier string in its own serializable type.
 */
package com.galrotra.onyx.api.data

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Serializes as the plain string rather than as an object.
 */
@JvmInline
@Serializable
public value class LayerId(public val value: String)
