/*
 * Drops a waypoint at a given or last known location: it resolves the signed-in user's id, then
 * builds and saves the waypoint locally, syncs it and, when an origin is given, reports a creation
 * event.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.sync.Synchronizer

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DropWaypointAtCurrentLocationUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val mapRepository: MapRepository,
    private val identityClient: IdentityClient,
    private val synchronizer: Synchronizer,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase
) {
    /**
     * The default location is read from the map repository at call time, and callers may pass an
     * explicit point instead.
     */
    suspend operator fun invoke(
        location: ONXPoint? = mapRepository.lastKnownLocation?.toONXPoint(),
        eventOrigin: AnalyticsEvent.MarkupCrudOrigin? = null
    ) {
        // With no known location nothing is saved, synced or reported.
        if (location == null) return

        // Suspends until the user flow emits a non-null user, so the save waits while no user is
        // present.
        val userId = identityClient.userFlow
            .filterNotNull()
            .map { it.userId }
            .first()
        val createionWaypoint = WaypointCreator.create(
            owner = userId,
            point = ONXPoint(location.latitude, location.longitude),
            useIconVisibilityFromSettings = true,
        )
        markupRepository.saveMarkup(createionWaypoint)
        // Sync and analytics run non-cancellable so that an already saved waypoint still gets
        // synced even if the caller is cancelled.
        withContext(NonCancellable){
            synchronizer.syncMarkup(createionWaypoint)
            eventOrigin?.let {
                sendAnalyticsEventUseCase(
                    AnalyticsEvent.SavedMarkup.SavedWaypoint(
                        action = AnalyticsEvent.MarkupCrudAction.CREATE,
                        markupId = createionWaypoint.uuid,
                        origin = it,
                        placeType = createionWaypoint.icon
                    )
                )
            }

        }

    }


}
