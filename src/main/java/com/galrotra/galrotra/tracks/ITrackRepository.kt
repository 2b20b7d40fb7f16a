/*
 * Declares the operations of one live recording: adding points one at a time, and starting,
 * pausing, resuming, stopping, finishing or restoring the recording from saved points. Each call
 * except addTrackpoint and reset takes an analytics origin, which only startTrack requires.
 * saveAndFinishTrack returns the stored track, or null.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto

/** The live track recording: what TrackRepository implements for the tracking service and the track screens. */
interface ITrackRepository {
    fun addTrackpoint(trackpoint: TrackpointDto)
    fun startTrack(crudOrigin: AnalyticsEvent.MarkupCrudOrigin)
    fun restoreTrack(trackpoints: List<TrackpointDto>, crudOrigin: AnalyticsEvent.MarkupCrudOrigin?)
    fun pauseTrack(crudOrigin: AnalyticsEvent.MarkupCrudOrigin?)
    fun resumeTrack(crudOrigin: AnalyticsEvent.MarkupCrudOrigin?)
    fun stopTrack(crudOrigin: AnalyticsEvent.MarkupCrudOrigin?, saving: Boolean = false)
    fun finishTrack(save: Boolean, track: Track?, crudOrigin: AnalyticsEvent.MarkupCrudOrigin?)
    fun saveAndFinishTrack(crudOrigin: AnalyticsEvent.MarkupCrudOrigin?, trackName: String?, trackNotes: String?): Track?
    fun reset()
}
