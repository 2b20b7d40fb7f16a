/*
 * Loads a hike or bike route's details for the overview screen and exposes them as one StateFlow.
 * The route's keys are decoded from the navigation arguments. fetchData uses them to pick the hike
 * or bike query, waits for the unit system, and folds the repository result into InternalState.
 * state maps InternalState to the screen's state on every change. Each route model is first
 * flattened into the private RouteDetails, so a single pair of mappers builds both the offline
 * stats and sections and the online ratings, photos, comments, trail condition and nearby routes.
 * Retries and the condition refresh later write into the same InternalState.
 */
package com.galrotra.galrotra.activitydetails.overview

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitydetails.ui.model.toActivityDetailsPromotion
import com.galrotra.backcountry.common.domain.attributorIcon
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.domain.toElevationProfile
import com.galrotra.backcountry.common.ui.model.BackcountryDifficulty
import com.galrotra.backcountry.common.ui.model.toBackcountryRouteShape
import com.galrotra.backcountry.common.util.adjustedDistance
import com.galrotra.backcountry.common.util.adjustedElevation
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.common.util.distanceUnits
import com.galrotra.backcountry.common.util.elevationUnits
import com.galrotra.common.geometry.getMiddleIndexPoint
import com.galrotra.common.result.Success
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepository
import com.galrotra.galrotra.activitydetails.domain.toNearbyRoute
import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewOfflineContent
import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewOnlineContent
import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewState
import com.galrotra.galrotra.activitydetails.ui.custom.tile.state.TrailReportTileState
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsDogsAllowed
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsEMtbAllowed
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsDestinations
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.featurequery.overview.compose.CommunityRatingUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.LocalExpertRatingUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewLocalExpertDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewRatingsUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewSubRatingDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewSubRatingType
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.trailreports.BackcountryTrailStatus
import com.galrotra.galrotra.trailreports.TrailReportBannerDisplayItem
import com.galrotra.galrotra.trailreports.TrailReportDateUtils
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.MapMode
import com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel
import com.galrotra.supergraph.fragment.ActivityDetailsCommunityRatingModel
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel
import com.galrotra.supergraph.fragment.BikeRouteDetailsModel
import com.galrotra.supergraph.fragment.CommentConnection
import com.galrotra.supergraph.fragment.HikeRouteDetailsModel
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.ui.compose.customcomposables.ONXAccordionData
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The overview of a hike or bike route in the activity details flow (its [ActivityDetailsDestinations.Overview]
 * route names it): the route's stats from the supergraph's route details (kept as offline content) and what only the
 * server has (summary, ratings, photos, comments, latest trail condition, nearby routes).
 */
@HiltViewModel
class ActivityDetailsOverviewViewModel @Inject constructor(
    private val activityDetailsRepository: ActivityDetailsRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val getViewerHasBasicSubscriptionUseCase: GetViewerHasBasicSubscriptionUseCase,
    richContentRepository: RichContentRepository,
    @ApplicationContext private val appContext: Context,
    @IODispatcher ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** What the overview knows, before the map mode and connectivity are folded into its [state]. */
    data class InternalState(
        val isLoading: Boolean = true,
        val hasError: Boolean = false,
        val isScreenLocked: Boolean = true,
        val currentMapMode: MapMode? = null,
        val offlineContent: ActivityDetailsOverviewOfflineContent? = null,
        val onlineContent: ActivityDetailsOverviewOnlineContent? = null,
    )

    /**
     * Null whenever the route arguments are missing or the encoded keys fail to decode, because
     * runCatching catches errors from both the navigation lookup and the serializer. fetchData
     * then reports an error without calling the repository.
     */
    val keys: ActivityDetailsKeys? = runCatching {
        backcountrySerializer.decodeFromString(
            ActivityDetailsKeys.serializer(),
            savedStateHandle.toRoute<ActivityDetailsDestinations.Overview>().activityDetailsKeysEncoded,
        )
    }.getOrNull()

    /**
     * This is the single source behind state. Every writer goes through update, so the load, a
     * retry and the condition refresh each change it by copy instead of overwriting one another's
     * fields.
     */
    val internalState = MutableStateFlow(InternalState())

    /**
     * Must stay declared after internalState, because it reads internalState's value at
     * construction to get its initial state. Sharing is eager, so the mapping runs even before any
     * collector subscribes.
     */
    val state: StateFlow<ActivityDetailsOverviewState> = internalState.map { it.toState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, internalState.value.toState())

    val sentCardLoadedEvent = AtomicBoolean(false)
    /**
     * fetchData suspends on this until it is completed, so neither the first load nor a retry
     * reaches the repository before a unit system is set. This class never completes it itself;
     * the UnitPreferenceLoader started in init receives this view model.
     */
    val unitPreference = CompletableDeferred<UnitSystem>()
    /**
     * Both jobs can be read from outside but are set only here. initialDataJob is set once in
     * init, and refreshDataJob is set by each retry that starts a load.
     */
    var initialDataJob: Job? = null
        private set
    var refreshDataJob: Job? = null
        private set

    init {
        // This is the only coroutine here that runs on the IO dispatcher. The first fetchData may
        // start before it finishes, which is harmless because fetchData waits on unitPreference.
        viewModelScope.launch(ioDispatcher) { UnitPreferenceLoader(appContext, this@ActivityDetailsOverviewViewModel)() }
        // The launcher is invoked with this launch's own scope, so whatever it starts is cancelled
        // together with the view model.
        viewModelScope.launch { MapModeCollectionLauncher(richContentRepository.getCurrentMode(), this@ActivityDetailsOverviewViewModel)(this) }
        initialDataJob = viewModelScope.launch { fetchData() }
        viewModelScope.launch { RefreshCompletionHandler(this@ActivityDetailsOverviewViewModel)(Unit) }
    }

    /**
     * Runs for every internal change and once for the initial value. isFeedbackInFlight and
     * navigationInfo are always false and null here. isOnline is sampled from connectivityUtils
     * only at mapping time, so a connectivity change on its own emits no new state.
     */
    private fun InternalState.toState() = ActivityDetailsOverviewState(
        isLoading = isLoading,
        hasError = hasError,
        isOnline = connectivityUtils.online,
        isScreenLocked = isScreenLocked,
        mapMode = currentMapMode,
        isFeedbackInFlight = false,
        navigationInfo = null,
        offlineContent = offlineContent,
        onlineContent = onlineContent,
    )

    /** Loads the route again (after an error). */
    fun retry() {
        // A tap while an earlier retry is still loading is ignored. Only refreshDataJob is
        // checked, so a retry can still run alongside the initial load.
        if (refreshDataJob?.isActive == true) return
        refreshDataJob = viewModelScope.launch { fetchData() }
    }

    /** Whether the card has loaded without error, true only the first time. */
    suspend fun isCardLoadedFirstTime(): Boolean = CardLoadedChecker(this)(state.value)

    /**
     * Each call marks loading, waits for the unit system, queries hike or bike details, and then
     * writes the result in a single update. Any non-Success result becomes null details. That sets
     * hasError but keeps whatever offline and online content an earlier load produced, so a failed
     * retry does not blank the screen.
     */
    private suspend fun fetchData() {
        // Without decodable keys there is nothing to query. The screen leaves loading and shows
        // the error, and every retry also ends here.
        val keys = keys ?: return internalState.update { it.copy(isLoading = false, hasError = true) }
        internalState.update { it.copy(isLoading = true, hasError = false) }
        val unitSystem = unitPreference.await()
        // The when is an exhaustive expression over the two activities, so a new
        // ActivityDetailsActivity value will not compile until it is given a query here.
        val details = when (keys.activity) {
            ActivityDetailsActivity.HIKE -> (activityDetailsRepository.hikeRouteDetailsById(keys.routeId) as? Success)?.value?.toRouteDetails()
            ActivityDetailsActivity.MTB -> (activityDetailsRepository.bikeRouteDetailsById(keys.routeId) as? Success)?.value?.toRouteDetails()
        }
        // Read on every load, so a retry picks up a subscription change. A basic subscriber gets
        // isScreenLocked true, which is also the value before the first load finishes.
        val isBasic = getViewerHasBasicSubscriptionUseCase()
        internalState.update {
            it.copy(
                isLoading = false,
                hasError = details == null,
                isScreenLocked = isBasic,
                offlineContent = details?.toOfflineContent(keys, unitSystem) ?: it.offlineContent,
                onlineContent = details?.toOnlineContent(keys.activity, unitSystem) ?: it.onlineContent,
            )
        }
    }

    /** Replaces the trail report tile's condition with the latest report on the route's rich place (what reports are made on). */
    fun updateConditionPreviewWithLatestReport() {
        // Reports are fetched by the rich place id, which falls back to the keys' id when the
        // route has none. Before any successful load there is no offline content, and this call
        // does nothing.
        val routeId = internalState.value.offlineContent?.richPlaceId ?: return
        viewModelScope.launch {
            // A failed fetch leaves the current tile unchanged. If online content has not loaded
            // yet, the copy keeps it null and the fetched preview is dropped.
            val preview = activityDetailsRepository.conditionPreviewById(routeId) as? Success ?: return@launch
            internalState.update { state ->
                state.copy(onlineContent = state.onlineContent?.copy(latestConditionData = preview.value.toTileState()))
            }
        }
    }

    /** The fields the overview reads of a hike or a bike route's details. */
    private class RouteDetails(
        val id: String, val name: String?, val identifiers: List<String>?, val richPlaceId: String?, val location: Point?,
        val geometry: Geometry?, val elevationProfile: Geometry?, val pathKind: RoutePathKind?, val promotions: List<RoutePromotionReason?>?,
        val difficulty: String?, val length: Double?, val elevationGain: Double?, val elevationLoss: Double?, val elevationMax: Double?,
        val elevationMin: Double?, val gradeAverage: Double?, val gradeMax: Double?, val summary: String?, val description: String?,
        val accessInformation: String?, val history: String?, val favorited: Boolean?, val amenities: List<String>,
        val photos: List<BackcountryPhotoModel>, val publisher: BackcountryPublisherPreviewModel?,
        val comments: CommentConnection?, val communityRating: ActivityDetailsCommunityRatingModel?,
        val localExpert: List<Double?>, val condition: ActivityDetailsConditionPreviewModel?,
        val nearby: List<RouteDetailsPreviewModel>, val bestTime: String?, val congestion: String?, val parkingPass: String?,
        val trailheadElevation: Int?, val pets: String?, val eBikes: String?, val texts: List<Pair<Int, String?>>,
    )

    /**
     * Arguments are positional, so they must follow RouteDetails' parameter order. localExpert
     * must stay in quality, solitude, difficulty, complexity order, because toOnlineContent
     * destructures it in that order. The hike model's amenity and photo lists allow null elements,
     * which are dropped here. The text sections are built with let rather than ?.let, so they
     * exist even without attributes, with null texts that are dropped later. Hikes have no e-bike
     * field, and they add a trail-run section taken from the route itself rather than its rich
     * place.
     */
    private fun HikeRouteDetailsModel.toRouteDetails() = RouteDetails(
        id, name, identifiers, richPlace?.id, location, geometry, elevationProfile, pathKind, promotionReasons, difficultyRating?.rawValue,
        length, elevationGain, elevationLoss, elevationMax, elevationMin, elevationGradientAverage, elevationGradientMax, summary, description,
        accessInformation, history, favorited, amenities.orEmpty().mapNotNull { it?.name }, photos.mapNotNull { it?.backcountryPhotoModel },
        publisher?.backcountryPublisherPreviewModel, commentsConnection?.commentConnection,
        communityQualityRating?.activityDetailsCommunityRatingModel,
        listOf(localExpertQualityRating, localExpertSolitudeRating, localExpertDifficultyRating, localExpertComplexityRating),
        reportsConnection?.activityDetailsConditionPreviewModel, nearbyRoutesConnection.edges.mapNotNull { it.node?.routeDetailsPreviewModel },
        richPlace?.attributes?.bestTime, richPlace?.attributes?.congestion, richPlace?.attributes?.parkingPass,
        richPlace?.attributes?.trailheadElevation, richPlace?.attributes?.pets, null,
        richPlace?.attributes.let { a ->
            listOf(
                R.string.activity_details_overview_section to a?.overview, R.string.activity_details_need_to_know_section to a?.needToKnow,
                R.string.activity_details_pros_section to a?.pros, R.string.activity_details_cons_section to a?.cons,
                R.string.activity_details_flora_fauna_section to a?.floraAndFauna, R.string.activity_details_trail_run_section to trailRunInformation,
            )
        },
    )

    /**
     * Matches the hike mapping except in three ways. The bike model's amenity and photo elements
     * are non-null, eBikes comes from the rich place, and there is no trail-run section, so bikes
     * have five text sections instead of six.
     */
    private fun BikeRouteDetailsModel.toRouteDetails() = RouteDetails(
        id, name, identifiers, richPlace?.id, location, geometry, elevationProfile, pathKind, promotionReasons, difficultyRating?.rawValue,
        length, elevationGain, elevationLoss, elevationMax, elevationMin, elevationGradientAverage, elevationGradientMax, summary, description,
        accessInformation, history, favorited, amenities.orEmpty().mapNotNull { it.name }, photos.map { it.backcountryPhotoModel },
        publisher?.backcountryPublisherPreviewModel, commentsConnection?.commentConnection,
        communityQualityRating?.activityDetailsCommunityRatingModel,
        listOf(localExpertQualityRating, localExpertSolitudeRating, localExpertDifficultyRating, localExpertComplexityRating),
        reportsConnection?.activityDetailsConditionPreviewModel, nearbyRoutesConnection.edges.mapNotNull { it.node?.routeDetailsPreviewModel },
        richPlace?.attributes?.bestTime, richPlace?.attributes?.congestion, richPlace?.attributes?.parkingPass,
        richPlace?.attributes?.trailheadElevation, richPlace?.attributes?.pets, richPlace?.attributes?.eBikes,
        richPlace?.attributes.let { a ->
            listOf(
                R.string.activity_details_overview_section to a?.overview, R.string.activity_details_need_to_know_section to a?.needToKnow,
                R.string.activity_details_pros_section to a?.pros, R.string.activity_details_cons_section to a?.cons,
                R.string.activity_details_flora_fauna_section to a?.floraAndFauna,
            )
        },
    )

    /**
     * All distances and elevations go through the same unit, and routeLengthUnits and
     * elevationUnits record which unit that is. The trailhead elevation is an Int and is widened
     * before conversion. middlePoint falls back to location when the geometry is missing or
     * getMiddleIndexPoint throws. Accordion sections drop null or blank texts and keep their
     * order, with history last, and their titles come from appContext.getString. For example, a
     * hike whose pros are blank and whose history is null yields 5 of its 7 candidate sections.
     */
    private fun RouteDetails.toOfflineContent(keys: ActivityDetailsKeys, unit: UnitSystem) = ActivityDetailsOverviewOfflineContent(
        id = id,
        richPlaceId = richPlaceId ?: keys.richPlaceId,
        identifiers = identifiers.orEmpty().toImmutableList(),
        contentName = name.orEmpty(),
        location = location?.toONXPoint(),
        middlePoint = runCatching { geometry?.getMiddleIndexPoint()?.toONXPoint() }.getOrNull() ?: location?.toONXPoint(),
        activityType = keys.activity,
        routeType = pathKind?.toBackcountryRouteShape(),
        promotions = promotions.orEmpty().filterNotNull().map { it.toActivityDetailsPromotion(keys.activity) }.toImmutableList(),
        bestTimes = bestTime,
        congestion = congestion,
        parkingPass = parkingPass,
        trailheadElevation = trailheadElevation?.let { unit.adjustedElevation(it.toDouble()) },
        dogsAllowed = pets.toDogsAllowed(),
        eMtbAllowed = if (keys.activity == ActivityDetailsActivity.MTB) eBikes.toEMtbAllowed() else null,
        averageGrade = gradeAverage,
        maxGrade = gradeMax,
        routeLength = length?.let { unit.adjustedDistance(it) },
        routeLengthUnits = unit.distanceUnits,
        totalElevationGain = elevationGain?.let { unit.adjustedElevation(it) },
        totalElevationLoss = elevationLoss?.let { unit.adjustedElevation(it) },
        elevationMax = elevationMax?.let { unit.adjustedElevation(it) },
        elevationMin = elevationMin?.let { unit.adjustedElevation(it) },
        elevationUnits = unit.elevationUnits,
        difficulty = BackcountryDifficulty.fromDisplayText(difficulty),
        accordionData = (texts + (R.string.activity_details_history_section to history))
            .mapNotNull { (title, text) -> text?.takeIf { it.isNotBlank() }?.let { ONXAccordionData(appContext.getString(title), it) } }
            .toImmutableList(),
    )

    /**
     * summary falls back to description, then to an empty string. localExpertData is null only
     * when all four local-expert values are null. Otherwise each sub-rating gets its value
     * truncated by toInt, so 3.7 shows as 3, or null when that value is missing. ratingsData is
     * always built and carries the quality value, the first of the four. The elevation profile
     * needs a LineString and a length; the takeIf guarantees the length the non-null assertion
     * needs. Comment dates use the device locale's medium style.
     */
    private fun RouteDetails.toOnlineContent(activity: ActivityDetailsActivity, unit: UnitSystem) = ActivityDetailsOverviewOnlineContent(
        geometry = geometry?.toONXGeometry(),
        isFavorited = favorited,
        attributorIcon = publisher.attributorIcon,
        attributorName = publisher?.name.orEmpty(),
        summary = summary ?: description.orEmpty(),
        localExpertData = localExpert.takeIf { ratings -> ratings.any { it != null } }?.let { (quality, solitude, difficulty, complexity) ->
            OverviewLocalExpertDisplay(
                ratings = ratingsDisplay(quality),
                solitude = OverviewSubRatingDisplay(solitude?.toInt(), OverviewSubRatingType.SOLITUDE),
                difficulty = OverviewSubRatingDisplay(difficulty?.toInt(), OverviewSubRatingType.DIFFICULTY),
                complexity = OverviewSubRatingDisplay(complexity?.toInt(), OverviewSubRatingType.COMPLEXITY),
            )
        },
        latestConditionData = condition.toTileState(),
        ratingsData = ratingsDisplay(localExpert.first()),
        featureTags = amenities.toImmutableList(),
        accessIssues = accessInformation,
        photos = photos.mapNotNull { it.toBCPhoto() }.toImmutableList(),
        commentsPreview = comments?.edges.orEmpty().mapNotNull { it.node }.map { comment ->
            UserCommentData(
                userName = comment.author?.name.orEmpty(),
                userProfilePictureUrl = comment.author?.onAdventureProjectProfile?.avatar,
                date = comment.createdAt?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)).orEmpty(),
                content = comment.comment.orEmpty(),
            )
        }.toImmutableList(),
        elevationProfile = (elevationProfile as? LineString)?.takeIf { length != null }?.toElevationProfile(unit, length!!),
        nearbyRoutes = nearby.map { it.toNearbyRoute(activity, unit) }.toImmutableList(),
    )

    /**
     * A missing community rating shows as 0.0 from 0 ratings instead of hiding the community part.
     * The local-expert part is null when no quality value is given.
     */
    private fun RouteDetails.ratingsDisplay(localExpertQuality: Double?) = OverviewRatingsUiDisplay(
        CommunityRatingUiDisplay(value = communityRating?.ratingValue ?: 0.0, count = communityRating?.ratingCount ?: 0),
        localExpertQuality?.let { LocalExpertRatingUiDisplay(it) },
    )

    /** The route's latest trail report as the tile shows it: none, too old to tell, or its status. */
    private fun ActivityDetailsConditionPreviewModel?.toTileState(): TrailReportTileState {
        // The first non-null node in the report connection is taken as the latest, so the result
        // depends on the order of the edges as received. With no connection or no nodes, the tile
        // shows no reports.
        val latest = this?.edges?.firstNotNullOfOrNull { it.node } ?: return TrailReportTileState.NoReports
        val observedOn = latest.observedOn
        val status = BackcountryTrailStatus.fromTrailStatusString(latest.trailStatus?.name)
        // A report with no date, with a status that fromTrailStatusString does not recognize, or
        // older than the limit counts as no recent information. For example, a daysAgo of 61 hides
        // the report, while 60 still shows it.
        if (observedOn == null || status == null || TrailReportDateUtils.daysAgo(observedOn) > MAX_REPORT_AGE_DAYS) {
            return TrailReportTileState.NoRecentInfo
        }
        // The banner carries only the status, the observation date and the age limit. Its other
        // fields are left null or empty.
        val banner = TrailReportBannerDisplayItem(status, null, emptyList(), null, observedOn, MAX_REPORT_AGE_DAYS)
        // Exhaustive over the three statuses, so a new status has to be mapped here before this
        // compiles.
        return when (status) {
            BackcountryTrailStatus.ALL_CLEAR -> TrailReportTileState.Clear(banner)
            BackcountryTrailStatus.SOME_ISSUES -> TrailReportTileState.SomeIssues(banner)
            BackcountryTrailStatus.CLOSED -> TrailReportTileState.Closed(banner)
        }
    }

    /**
     * The checks ignore case and run in order, and the first match wins. The leash check comes
     * first, so "Allowed on leash" is LEASHED. The negative checks come before the positive ones
     * because "not allowed" also contains "allowed". So "Not allowed" and "No dogs" are
     * NOT_ALLOWED, "Yes" is ALLOWED, and text matching none of the checks is UNKNOWN.
     */
    private fun String?.toDogsAllowed(): ActivityDetailsDogsAllowed = when {
        this == null -> ActivityDetailsDogsAllowed.UNKNOWN
        contains("leash", ignoreCase = true) -> ActivityDetailsDogsAllowed.LEASHED
        startsWith("no", ignoreCase = true) || contains("not allowed", ignoreCase = true) -> ActivityDetailsDogsAllowed.NOT_ALLOWED
        startsWith("yes", ignoreCase = true) || contains("allowed", ignoreCase = true) -> ActivityDetailsDogsAllowed.ALLOWED
        else -> ActivityDetailsDogsAllowed.UNKNOWN
    }

    private fun String?.toEMtbAllowed(): ActivityDetailsEMtbAllowed = when {
        this == null -> ActivityDetailsEMtbAllowed.UNKNOWN
        startsWith("no", ignoreCase = true) || contains("not allowed", ignoreCase = true) -> ActivityDetailsEMtbAllowed.NOT_ALLOWED
        startsWith("yes", ignoreCase = true) || contains("allowed", ignoreCase = true) -> ActivityDetailsEMtbAllowed.ALLOWED
        else -> ActivityDetailsEMtbAllowed.UNKNOWN
    }

    private companion object {
        /** Reports older than this tell nothing of the trail now (as the trail reports' banner). */
        const val MAX_REPORT_AGE_DAYS = 60
    }
}
