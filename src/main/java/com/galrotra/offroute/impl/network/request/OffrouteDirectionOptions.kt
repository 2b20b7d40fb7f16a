/*
 * Serializable direction options; steps are excluded unless excludeSteps is set to false.
 */
package com.galrotra.offroute.impl.network.request

import kotlinx.serialization.Serializable

@Serializable
data class OffrouteDirectionOptions(
    val excludeSteps: Boolean = true,
)
