/*
 * Event holding a width in kilometers, which may be null when unknown.
 */
package com.galrotra.galrotra.events

data class ZoomLevelChangedEvent(
    val widthInKM: Double?,
)
