/*
 * Contract for clearing map highlights and observing readiness and pans.
 */
package com.galrotra.fish.domain

import kotlinx.coroutines.flow.Flow

public interface MapOperations {
    public fun clearHighlightedFeature()
    public val mapReady: Flow<Boolean>
    public val mapPannedEvent: Flow<Unit>
}
