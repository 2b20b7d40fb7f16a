/*
 * Builds a deleted-track analytics event carrying the track's metric length and sends it through
 * the view model, using 0 when the point fetch fails.
 */
package com.galrotra.galrotra

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.calculateDistance
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.galrotra.marketing.MarketingEvent

/**
 * Invoke on a view model to create a [MarketingEvent.DeletedMarkup.DeletedTrack] using the provided [markup], then send the event via analytics
 **/
class DeleteTrackMarkupAnalytics(
    private val viewModel: MainActivityViewModel,
    private val markup: Markup,
    private val origin: AnalyticsEvent.MarkupCrudOrigin
) {
    suspend operator fun invoke() {
        val points =
            viewModel.wrapperMarkupRepository.fetchTrackPoints(markup.uuid).getOrNull()
        // If points are null the let block is skipped and the length stays null.
        val trackLengthMeters = points?.let { calculateDistance(it, UnitSystem.METRIC) }?.value
        // toInt truncates, so 1250.7 m becomes 1250; the cast throws unless the markup is a Track.
        val deletedTrack = MarketingEvent.DeletedMarkup.DeletedTrack(
            track = markup as Track,
            origin = origin,
            totalDistance = trackLengthMeters?.toInt() ?: 0,
        )
        viewModel.send(deletedTrack)
    }
}
