/*
 * Turns a feature's points into a navigation request and hands it off, running on the injected IO
 * dispatcher. With in-app navigation access, the first and last points are labelled through
 * getDestinationLabel and packed, with every point as a waypoint, into a NavigateToPoint. The
 * user's stored choice then sends it to internal or external navigation, and with no stored choice
 * it is returned inside Failure. Without access, an external request is built from the first trail
 * layer's polyline, or from the first destination point. Labels come from navigationDestName,
 * whose fallback lambda reverse-geocodes one address unless the device counts as offline.
 */
package com.galrotra.galrotra.routing.onxnavigation

import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.DestinationNameLocation
import com.galrotra.map.DestinationOrder
import com.galrotra.map.DestinationType
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import com.galrotra.map.layers.LayerCategory
import com.galrotra.map.layers.LayerInfo
import com.galrotra.galrotra.featurequery.navigationDestName
import com.galrotra.galrotra.featurequery.richcontent.getGeometryPoints
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource
import com.galrotra.search.searchby.impl.search.AddressesFromLocationUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class NavigateToHereUseCase(
    val connectivityRepository: ConnectivityRepository,
    val requestNavigationUseCase: RequestNavigationUseCase,
    val addressesFromLocationUseCase: AddressesFromLocationUseCase,
    val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * destinationPoints must not be empty: first() throws on an empty list in the access branch,
     * and in the other branch whenever no trail points are found.
     */
    suspend operator fun invoke(
        destinationPoints: List<ONXPoint>,
        origin: NavigateToOrigin,
        layerInfo: List<LayerInfo>?,
        featureQuerySource: FeatureQuerySource?,
        destinationAnalyticsTypeName: String? = null,
        richContentPolyline: String? = null,
    ): NavigateToHereUseCaseResult = withContext(ioDispatcher) {

        if (requestNavigationUseCase.userHasAccessToONXNavigation) {
            val destinationA = getDestinationLabel(
                layerInfo,
                featureQuerySource,
                destinationPoints.first(),
                DestinationOrder.DEST_A,
            )
            // Stays null for a single point, so listOfNotNull below yields just the one label.
            var destinationB: DestinationNameLocation? = null

            // Only the first and last points get labels. Middle points still travel in the waypoints,
            // but without names.
            if (destinationPoints.size > 1) {
                destinationB =
                    getDestinationLabel(
                        layerInfo,
                        featureQuerySource,
                        destinationPoints.last(),
                        DestinationOrder.DEST_B,
                    )
            }

            // Example: three points give MULTI_DESTINATION_TRAIL with two labels, DEST_A on the
            // first point and DEST_B on the third, and all three points as waypoints. One point
            // gives SINGLE_DESTINATION with one label.
            val navigationInfo = NavigateToPoint(
                destinationType = if (destinationPoints.size > 1) DestinationType.MULTI_DESTINATION_TRAIL else DestinationType.SINGLE_DESTINATION,
                destinationPoints = listOfNotNull(destinationA, destinationB),
                origin = origin,
                waypoints = destinationPoints,
                destinationAnalyticsTypeName = destinationAnalyticsTypeName,
                destinationRoutePolyLine = richContentPolyline,
            )
            // The choice is a nullable Boolean. True launches internal navigation, false launches
            // external navigation, and null means no choice is recorded.
            return@withContext when (requestNavigationUseCase.userChoosesOnxNavigation.value) {
                true -> {
                    requestNavigationUseCase.internalNavToPoint(navigationInfo)
                    NavigateToHereUseCaseResult.Success
                }

                false -> {
                    requestNavigationUseCase.externalNavToPoint(navigationInfo)
                    NavigateToHereUseCaseResult.Success
                }

                // Nothing is launched here; the built request is handed back so the caller can act
                // on it.
                null -> {
                    NavigateToHereUseCaseResult.Failure(navigationInfo)
                }
            }
        } else {
            // Without onX Navigation access, hand off to external navigation, preferring the trail geometry
            val polyline = layerInfo?.firstOrNull { it.category == LayerCategory.TRAIL }?.polyline
            // Each element is itself passed as an end point. One element becomes a single
            // destination, and several use the first as start and the last as destination. No
            // trail, or no points, falls back to the first destination point.
            val polyPoints = polyline?.let { getGeometryPoints(it) }

            // When polyPoints is null, the size == 1 test is false and the null check fails, so a
            // null list reaches the last branch, as does an empty one. Example: four trail points
            // give a start at the first and an end at the last, and the two middle points are not
            // passed.
            val navigationInfo: NavigateToPoint =
                if (polyPoints?.size == 1) {
                    NavigateToPoint(
                        destinationType = DestinationType.SINGLE_DESTINATION,
                        endPoint = polyPoints.first(),
                        destinationAnalyticsTypeName = destinationAnalyticsTypeName,
                        origin = origin,
                    )
                } else if (polyPoints != null && polyPoints.size > 1) {
                    NavigateToPoint(
                        destinationType = DestinationType.MULTI_DESTINATION_TRAIL,
                        endPoint = polyPoints.last(),
                        startPoint = polyPoints.first(),
                        origin = origin,
                        destinationAnalyticsTypeName = destinationAnalyticsTypeName,
                    )
                } else {
                    NavigateToPoint(
                        destinationType = DestinationType.SINGLE_DESTINATION,
                        endPoint = destinationPoints.first(),
                        origin = origin,
                        destinationAnalyticsTypeName = destinationAnalyticsTypeName,
                    )
                }
            // This branch always reports Success because the user's navigation choice is not
            // consulted.
            requestNavigationUseCase.externalNavToPoint(navigationInfo)
            return@withContext NavigateToHereUseCaseResult.Success
        }
    }

    /**
     * The pair from navigationDestName supplies the name as first and the subtitle as second. A
     * null pair leaves both null, but location and destinationOrder are still set.
     */
    suspend fun getDestinationLabel(
        layerInfo: List<LayerInfo>?,
        featureQuerySource: FeatureQuerySource?,
        destinationPoint: ONXPoint,
        destinationOrder: DestinationOrder,
    ): DestinationNameLocation {
        val nameCountyStatePair =
            navigationDestName(layerInfo, destinationPoint, featureQuerySource) {
                // Comparing with true makes an unknown (null) offline state count as online, so
                // the address lookup still runs.
                if (connectivityRepository.shouldBeConsideredOffline.value == true) {
                    null
                } else {
                    // Asks for one result at most and takes the first, giving null when no address
                    // comes back.
                    addressesFromLocationUseCase(
                        latitude = destinationPoint.latitude,
                        longitude = destinationPoint.longitude,
                        maxSearchResults = 1,
                    ).firstOrNull()
                }
            }
        return DestinationNameLocation(
            name = nameCountyStatePair?.first,
            locationSubtitle = nameCountyStatePair?.second,
            location = destinationPoint,
            destinationOrder = destinationOrder,
        )
    }
}
