/*
 * Builds a deleted-area analytics event from the markup's stored points and sends it through the
 * view model; if the point lookup fails, the event is still sent, with zeros for every
 * measurement.
 */
package com.galrotra.galrotra

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.calculateDistance
import com.galrotra.geometry.calculateSquareArea
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.marketing.MarketingEvent

/**
 * Invoke on a view model to create a [MarketingEvent.DeletedMarkup.DeletedArea] using the provided [markup], then send the event via analytics
 **/
class DeleteAreaMarkupAnalytics(
    private val viewModel: MainActivityViewModel,
    private val markup: Markup,
    private val origin: AnalyticsEvent.MarkupCrudOrigin
) {
    suspend operator fun invoke() {
        // getOrNull turns a failed fetch into null, so the steps below fall back to defaults
        // instead of throwing.
        val points =
            viewModel.wrapperMarkupRepository.fetchAreaPoints(markup.uuid).getOrNull()

        val vertexCount = points?.size ?: 0
        val areaMetersSq = points?.let { calculateSquareArea(it, UnitSystem.METRIC) }?.value
        val perimeterMeters = points?.let { calculateDistance(it, UnitSystem.METRIC) }?.value

        // toInt truncates, so 12.9 m² is reported as 12; the cast throws unless the markup is an
        // Area.
        val deletedArea = MarketingEvent.DeletedMarkup.DeletedArea(
            area = markup as Area,
            origin = origin,
            totalArea = areaMetersSq?.toInt() ?: 0,
            totalPerimeter = perimeterMeters?.toInt() ?: 0,
            numberOfPoints = vertexCount,
        )
        viewModel.send(deletedArea)
    }
}
