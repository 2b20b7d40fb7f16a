/*
 * Sends each nullable bounding box from the flow to a TrimBoundsCollector built from this scope
 * and the fragment.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.geometry.ONXBoundingBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectTrimBoundsFlow(
    flow: Flow<ONXBoundingBox?>,
    fragment: TrimTrackFragment,
) = flow.collect(TrimBoundsCollector(this, fragment))
