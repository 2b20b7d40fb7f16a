package com.galrotra.galrotra.bottomnavigation

import com.galrotra.galrotra.tracks.TrackState

/**
 * Being a (TrackState) -> Unit, this can be passed wherever such a callback is expected.
 */
internal class BottomNavigationTrackingUpdate(private val fragment: BottomNavigationFragment) :
    (TrackState) -> Unit {
    /**
     * Forwards the tracking state to the fragment.
     *
     * @param state The current tracking state.
     */
    override fun invoke(state: TrackState) {
        fragment.onTrackingUpdate(state)
    }
}
