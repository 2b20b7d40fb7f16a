/*
 * Sealed states for offroad trail data: loading, error, or loaded carrying a display.
 */
package com.galrotra.galrotra.featurequery.overview

sealed interface OffroadTrailState {
    data object Loading : OffroadTrailState

    data class Loaded(
        val display: OffroadTrailDisplay
    ) : OffroadTrailState

    data object Error : OffroadTrailState
}
