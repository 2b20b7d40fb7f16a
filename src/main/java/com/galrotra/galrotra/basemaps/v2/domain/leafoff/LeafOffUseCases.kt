/*
 * Contract for a stream of leaf-off imagery toggle states for the basemap card.
 */
package com.galrotra.galrotra.basemaps.v2.domain.leafoff

import com.galrotra.galrotra.basemaps.v2.domain.winterAerial.ImageryToggleUIState
import kotlinx.coroutines.flow.Flow

interface LeafOffUseCases {
    fun fetchLeafOffUIState(): Flow<ImageryToggleUIState>
}
