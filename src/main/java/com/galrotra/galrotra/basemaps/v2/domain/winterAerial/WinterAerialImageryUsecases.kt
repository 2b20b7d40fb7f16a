/*
 * Contract for streaming the winter aerial imagery toggle state.
 */
package com.galrotra.galrotra.basemaps.v2.domain.winterAerial

import kotlinx.coroutines.flow.Flow

interface WinterAerialImageryUsecases {
    fun fetchWinterAerialImageryUIState(): Flow<ImageryToggleUIState>
}
