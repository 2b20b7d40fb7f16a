/*
 * Turns the map features and markups from one map query into the list shown in the query's bottom
 * sheet. setState starts a single coroutine on the default dispatcher. It fetches markup points
 * and elevation, and route previews for recognised route features, all concurrently. It then
 * orders the results, publishes them through the state flow and sends an analytics event.
 * clearState and setState share one job reference, so each call cancels the work of the one before
 * it. The highlight methods go straight to MapRepository and leave the list state alone.
 */
package com.galrotra.galrotra.multiquery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsPromotion
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.ui.string.ResourceStringWrapper
import com.galrotra.geometry.calculateDistance
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.featurequery.onxType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepository
import com.galrotra.galrotra.activitydetails.domain.toNearbyRoute
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.markups.elevation.usecase.FetchElevationForPointsUseCase
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRoutePreviewData
import com.galrotra.galrotra.tracks.fieldformatters.FormattedMaxMinPoint
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.coroutines.MainDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.awaitFirstOrNull

/**
 * Hilt injects every dependency; the two dispatchers split background list building from the map
 * call made on the main dispatcher.
 */
@HiltViewModel
class MultiqueryViewModel @Inject constructor(
    private val activityDetailsRepository: ActivityDetailsRepository,
    private val skiTourRepository: SkiTourRepository,
    private val preferencesDatasource: PreferencesDatasource,
    private val mapRepository: MapRepository,
    private val markupRepository: WrapperMarkupRepository,
    private val send: SendAnalyticsEventUseCase,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val fetchElevationForPointsUseCase: FetchElevationForPointsUseCase
) : ViewModel() {

    /**
     * Starts as an empty MultiqueryState; clearState replaces it wholesale, while setState copies
     * it with a new item list.
     */
    private val _state = MutableStateFlow(MultiqueryState())
    val state: StateFlow<MultiqueryState> = _state.asStateFlow()

    /**
     * Holds the in-flight setState coroutine, if any, so that clearState and the next setState can
     * cancel it before doing their own work.
     */
    private var job: Job? = null

    /**
     * Cancels pending list building before resetting, so an unfinished setState job is stopped
     * rather than left to run against the fresh empty state.
     */
    fun clearState() {
        job?.cancel()
        job = null
        Log.i("Clearing bottom sheet state", tag = "MULTIQUERY")
        mapRepository.clearHighlightedFeature()
        _state.value = MultiqueryState()
    }

    /**
     * Only asks the map to target the feature; the list state is not touched.
     */
    fun highlightFeature(feature: RequestedFeature) {
        mapRepository.targetFeature(feature)
    }

    fun clearHighlightedFeature() {
        mapRepository.untargetFeature()
    }

    /** The list's routes section opened or closed (its dropdown). */
    fun trailsQuery() {
        // Only logs the current item count; no state changes.
        Log.i("Trails dropdown clicked with ${_state.value.items.size} items", tag = "MULTIQUERY")
    }

    /**
     * Markups end up before route features in the resulting list, and features that cannot be
     * shown are dropped rather than reported.
     */
    fun setState(features: List<RequestedFeature>, markups: List<Markup>) {
        // Local to this call and filled only inside the coroutine, so a cancelled call never leaks
        // partial items into state.
        val data = mutableListOf<MultiqueryItem>()
        Log.i("Viewmodel attempting to set state with ${features.size} features and ${markups.size} markups", tag = "MULTIQUERY")
        job?.cancel()
        job = viewModelScope.launch(defaultDispatcher) {
            // Read once and shared by every item; if the preference flowable completes without
            // emitting, metric units are used.
            val unitSystem = preferencesDatasource.getUserUnitSystemPreferenceFlowable().awaitFirstOrNull() ?: UnitSystem.METRIC
            // Every markup's async is started before any is awaited, so point and elevation
            // fetches for all markups overlap.
            val markupWork = markups.map { markup ->
                async {
                    val markupPoints = try {
                        markupRepository.fetchPoints(markup)
                    } catch (ex: Exception) {
                        // Cancellation is rethrown so that cancelling the job is not logged as a
                        // fetch error; any other exception drops only this markup by returning
                        // null.
                        if (ex is CancellationException) throw ex
                        Log.e("Error fetching points for markup with UUID=${markup.uuid}", throwable = ex, tag = "MULTIQUERY")
                        return@async null
                    }
                    // Distance comes out in the user's unit system and is converted to meters only
                    // for the elevation use case.
                    val markupDistance = markupPoints.calculateDistance(unitSystem)
                    val markupDistanceInMeters = markupDistance.convertTo(DistanceUnit.METER).value
                    val markupFormattedDistance = markupDistance.getFormattedDistanceForApp(1)
                    val elevationProfile = fetchElevationForPointsUseCase(
                        points = markupPoints,
                        distanceInMeters = markupDistanceInMeters.toFloat()
                    )
                    // A null elevation profile is shown as a gain of 0 rather than hiding the row.
                    val markupFormattedElevation = FormattedMaxMinPoint.create(
                        maxOrMinPoint = elevationProfile?.elevationGain ?: 0f,
                        unitSystem = unitSystem,
                    )
                    // Drops the elevation item when the formatted value is not a whole number or
                    // the unit label is not a resource string. Otherwise it groups digits by the
                    // default locale, e.g. 1234 becomes "1,234".
                    val markupElevation = markupFormattedElevation.elevation.toIntOrNull()
                        ?.let { elevation ->
                            markupFormattedElevation.unitLabel.let { unitLabel ->
                                if (unitLabel is ResourceStringWrapper) {
                                    MultiqueryElevationItem(
                                        elevation = "%,d".format(elevation),
                                        unitLabel = unitLabel.stringRes
                                    )
                                } else {
                                    null
                                }
                            }
                        }
                    // Markup items carry no map feature, unlike the route items built below.
                    MultiqueryItem(
                        markup = markup,
                        feature = null,
                        length = MultiqueryDistanceItem(
                            value = markupFormattedDistance.distance,
                            unitLabel = markupFormattedDistance.unitLabel
                        ),
                        elevationGain = markupElevation
                    )
                }
            }
            // mapNotNull drops any feature without a "data:kg_id" string property, or whose type
            // is not bike, hike or snow route; each kept feature gets its own async.
            val onxWork = features.mapNotNull { feature ->
                feature.feature.getStringProperty("data:kg_id")?.let { kgId ->
                    when (feature.onxType) {
                        BikeRoute.type.name -> {
                            async {
                                // A Success with a non-null value uses the fetched preview. A
                                // Success with null, or any other result, builds the preview from
                                // the map feature itself, so a kept feature still yields an item.
                                val routePreview = when (val result = activityDetailsRepository.bikeRoutePreviewById(kgId)) {
                                    is Success -> result.value?.toNearbyRoute(ActivityDetailsActivity.MTB, unitSystem)
                                        ?: feature.toNearbyRoute(ActivityDetailsActivity.MTB, unitSystem)
                                    else -> feature.toNearbyRoute(
                                        activity = ActivityDetailsActivity.MTB,
                                        unitSystem = unitSystem
                                    )
                                }
                                MultiqueryItem(
                                    summerRoutePreviewData = routePreview,
                                    feature = feature,
                                )
                            }
                        }
                        HikeRoute.type.name -> {
                            async {
                                val routePreview = when (val result = activityDetailsRepository.hikeRoutePreviewById(kgId)) {
                                    is Success -> result.value?.toNearbyRoute(ActivityDetailsActivity.HIKE, unitSystem)
                                        ?: feature.toNearbyRoute(ActivityDetailsActivity.HIKE, unitSystem)
                                    else -> feature.toNearbyRoute(
                                        activity = ActivityDetailsActivity.HIKE,
                                        unitSystem = unitSystem
                                    )
                                }
                                MultiqueryItem(
                                    summerRoutePreviewData = routePreview,
                                    feature = feature,
                                )
                            }
                        }
                        SnowRoute.type.name -> {
                            async {
                                // Same fallback pattern as the summer routes, but it produces ski
                                // preview data, which gives this item rank 1 in the sort below.
                                val routePreview = when (val result = skiTourRepository.skiRoutePreviewById(kgId)) {
                                    is Success -> result.value?.toSkiTourRoutePreviewData(unitSystem)
                                        ?: feature.toSkiTourRoutePreviewData(unitSystem)
                                    else -> feature.toSkiTourRoutePreviewData(unitSystem)
                                }
                                MultiqueryItem(
                                    skiRoutePreviewData = routePreview,
                                    feature = feature,
                                )
                            }
                        }
                        else -> null
                    }
                }
            }
            // Awaited in input order, so markups keep their original order; markups that failed to
            // fetch are skipped.
            markupWork.forEach { deferred -> deferred.await()?.let { data.add(it) } }

            // Local expert routes first, then ski and recommended routes, then the rest
            val onxData = onxWork.awaitAll().sortedBy { item ->
                when {
                    // sortedBy is stable, so routes of equal rank keep their query order; e.g.
                    // [plain hike, ski, local-expert bike] becomes [bike, ski, hike].
                    item.summerRoutePreviewData?.promotions?.any { it is ActivityDetailsPromotion.LocalExpertPrimary } == true -> 0
                    item.skiRoutePreviewData != null -> 1
                    // Recommended summer routes tie with ski routes at rank 1; a route that has
                    // both promotions gets rank 0, because the first matching branch wins.
                    item.summerRoutePreviewData?.promotions?.any { it is ActivityDetailsPromotion.Recommended } == true -> 1
                    else -> 2
                }
            }
            // Routes are appended after all markups, so the ranking applies only within the route
            // part of the list.
            data.addAll(onxData)

            // The map call is switched to the main dispatcher, because this coroutine otherwise
            // runs on the default dispatcher.
            withContext(mainDispatcher) {
                mapRepository.clearHighlightedFeature()
            }

            // Passes the list as copy's first parameter, leaving the other state fields as they
            // were.
            _state.update { it.copy(data.toImmutableList()) }
            Log.i("State has been set with ${data.size} features", tag = "MULTIQUERY")
            val hasRoutePreview = data.any { it.summerRoutePreviewData != null || it.skiRoutePreviewData != null }
            val hasMarkup = data.any { it.markup != null }
            // Sent after the state is published; index is null here, and both flags are true if at
            // least one item of that kind is present.
            send(
                AnalyticsEvent.MultiqueryViewed(
                    count = data.size,
                    index = null,
                    routePreview = hasRoutePreview,
                    activeMarkup = hasMarkup
                )
            )
        }
    }
}
