/*
 * Sealed hierarchy of track lifecycle states. Each state records the analytics origin that led to
 * it, and NotStarted falls back to TRACK_TRACKING. Saving and Stopped also keep the state they
 * came from and the Track generated so far. The two helpers sort states into tracking and active
 * groups.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.markups.data.entity.Track

sealed class TrackState(val markupCrudOrigin: AnalyticsEvent.MarkupCrudOrigin = AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING) {
    /**
     * designation of un-initialized state
     */
    class NotStarted : TrackState()

    /**
     * Discarded to "Idle" state
     */
    class Discarded(val origin: AnalyticsEvent.MarkupCrudOrigin) : TrackState(origin)

    /**
     * Started to "Tracking" state
     */
    class Started(val origin: AnalyticsEvent.MarkupCrudOrigin) : TrackState(origin)

    class Paused(val origin: AnalyticsEvent.MarkupCrudOrigin) : TrackState(origin)
    class Resumed(val origin: AnalyticsEvent.MarkupCrudOrigin) : TrackState(origin)

    /***
     * Transient state before it is resolved to [Saved]
     */
    class Saving(val fromState: TrackState, val generatedTrack: Track, val origin: AnalyticsEvent.MarkupCrudOrigin) : TrackState(origin)

    /***
     * [Saved] state after track has been saved
     */
    data class Saved(val track: Track, val origin: AnalyticsEvent.MarkupCrudOrigin) : TrackState(origin)
    class Stopped(val fromState: TrackState, val generatedTrack: Track, val origin: AnalyticsEvent.MarkupCrudOrigin) : TrackState(origin)

    /**
     * Stopped is active but not tracking. TrackService collects locations only in Started and
     * Resumed, not Paused.
     */
    fun isTracking() = this is Paused || this is Resumed || this is Started
    /**
     * There is no else branch, so adding a subclass will not compile until it is classified here.
     */
    fun isActiveTrack() = when (this) {
        is NotStarted -> false
        is Started -> true
        is Discarded -> false
        is Paused -> true
        is Resumed -> true
        is Saved -> false
        is Saving -> false
        is Stopped -> true
    }
}
