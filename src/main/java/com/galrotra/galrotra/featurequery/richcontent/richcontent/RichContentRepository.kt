package com.galrotra.galrotra.featurequery.richcontent.richcontent

import android.app.Application
import android.content.Context
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.data.state.MapModeState
import androidx.annotation.StringRes
import com.galrotra.galrotra.layers.simple.LayerPreferenceRepository
import com.galrotra.galrotra.layers.simple.UpdateLayerPreferenceUseCaseImpl
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterDataSaver
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.map.MapMode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.discover.discovertrails.DiscoverPromotedRouteGroup
import com.galrotra.galrotra.featurequery.richcontent.RichContentConstants
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton
import com.galrotra.galrotra.featurequery.overview.OverviewFragmentArgs

/**
 * The app's hub for rich content (places, routes) on the supergraph and for the current map mode
 * and its filters. Its fetches live in extension files beside it (fetchRichContentPlaceById, ...),
 * which read the client and the state below; fetches wait for [initializationComplete], which
 * initializeRichContent completes once it has restored the saved map mode and its filters (it
 * starts when the repository is made).
 */
@Singleton
class RichContentRepository @Inject constructor(
    val graphQLClient: GraphQLClient,
    val viewerRepository: ViewerRepository,
    val mapFilterDataSaver: MapModeFilterDataSaver,
    private val layerPreferenceRepository: LayerPreferenceRepository,
    private val application: Application,
    appScope: CoroutineScope,
) {
    /** Completed once initialization has run (whatever its outcome). */
    val initializationComplete = CompletableDeferred<Unit>()

    /** The last toggle of each layer group unique code, by the code's value. */
    val layerGroupUniqueCodeMap = mutableMapOf<String, Boolean>()

    @Suppress("PropertyName")
    val _showMyContentLayers = MutableStateFlow(true)
    val showMyContentLayers: StateFlow<Boolean> = _showMyContentLayers.asStateFlow()

    private val _currentMode = MutableStateFlow<MapModeState>(MapModeState.Uninitialized)
    val currentMode: StateFlow<MapModeState> = _currentMode.asStateFlow()

    /** The filters of the current map mode; null until initialization has chosen a mode. */
    @Suppress("PropertyName")
    val _mapModeFilterConfig = MutableStateFlow<MapModeFilterConfig?>(null)
    val mapModeFilterConfig: StateFlow<MapModeFilterConfig?> = _mapModeFilterConfig.asStateFlow()

    /** The on/off state of each map layer, by LayerType name: defaults, then the user's choices. */
    private val mapLayers = MutableStateFlow(defaultMapLayers())

    /** The on/off state of each map layer, by LayerType name, as it changes. */
    val mapLayersState: StateFlow<Map<String, Boolean>> get() = mapLayers.asStateFlow()

    private val _slopeLayersOn = MutableStateFlow(false)

    /** Whether any slope layer (trail slope, slope angle or aspect) is on. */
    val slopeLayersOn: StateFlow<Boolean> = _slopeLayersOn.asStateFlow()

    /** Whether the place the query card shows has trails (MapQueryViewModel.hasTrails); none until its rich content says so. */
    val hasTrails = MutableStateFlow(false)

    /** The query card's heading from rich content; null shows the card's own (the first feature found). */
    private val cardHeading = MutableStateFlow<String?>(null)

    fun resetCardHeading() {
        cardHeading.value = null
    }

    /** What the query card's overview shows (the query, its point, the layers and rich content found); null before any query. */
    private val overviewFragmentArgs = MutableStateFlow<OverviewFragmentArgs?>(null)

    fun getOverviewFragmentArgs(): StateFlow<OverviewFragmentArgs?> = overviewFragmentArgs.asStateFlow()

    fun setOverviewFragmentArgs(args: OverviewFragmentArgs) {
        overviewFragmentArgs.value = args
    }

    private val preferences by lazy { application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    val currentModeOrNull: MapMode? get() = (currentMode.value as? MapModeState.Known)?.mapMode

    // Callers use both forms; the JVM name keeps the function apart from the property getter.
    @JvmName("currentModeOrNullOf")
    fun getCurrentModeOrNull(): MapMode? = currentModeOrNull

    @JvmName("currentModeOf")
    fun getCurrentMode(): StateFlow<MapModeState> = currentMode

    @JvmName("mapModeFilterConfigOf")
    fun getMapModeFilterConfig(): StateFlow<MapModeFilterConfig?> = mapModeFilterConfig

    /** The place [uuid] (the query card opened on it); it joins the recently viewed routes when it is a route. */
    suspend fun getRichContentPlaceById(uuid: String): RichContentPlaceDomain? = fetchRichContentPlaceById(uuid)?.also { place ->
        if (place.route != null) recentlyViewedRoutes.update { viewed -> (listOf(place) + viewed.filterNot { it.id == place.id }).take(RECENTLY_VIEWED_LIMIT) }
    }

    private val recentlyViewedRoutes = MutableStateFlow<List<RichContentPlaceDomain>>(emptyList())

    /** The routes opened since the app started, the latest first. */
    fun getRecentlyViewedRoutes(): List<RichContentPlaceDomain> = recentlyViewedRoutes.value

    private val richContentUpdated = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits when the rich content the map shows changes: a new map mode or new filters. */
    fun getRichContentUpdated(): SharedFlow<Unit> = richContentUpdated.asSharedFlow()

    /** The places around [queryPoint], at most [limit]. */
    suspend fun getRichContentPlaces(queryPoint: ONXPoint, limit: Int): List<RichContentPlaceDomain> = fetchRichContentPlacesNear(queryPoint, limit)

    suspend fun getRichContentPlacesWithinBBox(bbox: ONXBoundingBox): List<RichContentPlaceDomain> =
        fetchRichContentPlacesWithin(bbox, RichContentConstants.RESULT_LIMIT)

    /** One place within [bbox] (the first the query answers), or null. */
    suspend fun getRichContentPlaceByBBox(bbox: ONXBoundingBox): RichContentPlaceDomain? = fetchRichContentPlacesWithin(bbox, 1).firstOrNull()

    /** The Discover card's promoted route groups around [point] (see fetchGroupedDiscoverRoutes). */
    suspend fun getGroupedDiscoverRoutes(point: ONXPoint): Map<DiscoverPromotedRouteGroup, List<RichContentPlaceDomain>> = fetchGroupedDiscoverRoutes(point)

    /** One promoted group's routes, within the pair's envelope when it has one, else around [point]. */
    suspend fun getSingleDiscoverGroup(group: Pair<DiscoverPromotedRouteGroup, ONXEnvelope?>, point: ONXPoint): List<RichContentPlaceDomain> =
        fetchSingleDiscoverGroup(group, point)

    /**
     * Makes [newMapMode] the current map mode and its filters the ones in force. [isDirty] (the
     * user changed them) also saves them, beside the other modes' saved filters. [pushToMap],
     * [showWeatherSnackbar] and [marketingInitiatorEnum] are for the screens that follow
     * [mapModeFilterConfig]; the new config reaches them all the same.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun saveCurrentMapMode(
        newMapMode: MapModeFilterConfig,
        isDirty: Boolean = true,
        pushToMap: Boolean = false,
        showWeatherSnackbar: Boolean = false,
        marketingInitiatorEnum: String? = null,
    ) {
        saveCurrentMapModeInternal(newMapMode)
        if (isDirty) {
            val saved = mapFilterDataSaver.fetchData()?.config.orEmpty()
            mapFilterDataSaver.saveData(saved.filterNot { it.mapMode == newMapMode.mapMode } + newMapMode)
        }
    }

    internal suspend fun saveCurrentMapModeInternal(config: MapModeFilterConfig) {
        preferences.edit().putString(KEY_MAP_MODE, config.mapMode.name).apply()
        _mapModeFilterConfig.emit(config)
        _currentMode.emit(MapModeState.Known(config.mapMode))
        richContentUpdated.emit(Unit)
    }

    /** The map mode saved last, DIRT when none was (or it is no longer known). */
    internal fun fetchSavedMapMode(): MapMode =
        preferences.getString(KEY_MAP_MODE, null)
            ?.let { name -> MapMode.entries.firstOrNull { it.name == name } }
            ?: MapMode.DIRT

    /** The activities [mapMode] offers in this vertical. */
    internal fun availableActivities(mapMode: MapMode): List<VariantConfigContract.ActivityType> = when (mapMode) {
        MapMode.DIRT -> VariantConfigContract.config.dirtModeActivities
        MapMode.SNOW -> VariantConfigContract.config.snowModeActivities
        MapMode.MTB -> VariantConfigContract.config.mtbModeActivities
        MapMode.CLIMB -> VariantConfigContract.config.climbModeActivities
    }

    /** The layers on before the user chooses any: the user's own content. */
    internal fun defaultOnLayers(): List<VariantConfigContract.LayerType> = listOf(VariantConfigContract.LayerType.MY_CONTENT)

    /** Every layer type with its default state. */
    fun defaultMapLayers(): Map<String, Boolean> {
        val on = defaultOnLayers()
        return VariantConfigContract.LayerType.entries.associate { it.name to (it in on) }
    }

    /** Every layer type with its state now. */
    fun availableMapLayers(): Map<String, Boolean> = mapLayers.value

    /**
     * Turns the layer titled [layerTitleRes] (a LayerType's value) on or off and keeps the choice
     * for the user; my content also shows or hides the user's markups. Other titles change nothing.
     */
    suspend fun setLayerVisibility(@StringRes layerTitleRes: Int, visible: Boolean) {
        val layerType = VariantConfigContract.LayerType.entries.firstOrNull { it.value == layerTitleRes } ?: return
        mapLayers.update { it + (layerType.name to visible) }
        updateSlopeLayersState()
        if (layerType == VariantConfigContract.LayerType.MY_CONTENT) _showMyContentLayers.value = visible
        UpdateLayerPreferenceUseCaseImpl(layerPreferenceRepository)(layerType.name, visible)
    }

    /** Restores the user's saved layer choices over the defaults. */
    internal suspend fun initializeLayerPreferences() {
        mapLayers.value = defaultMapLayers() + layerPreferenceRepository.fetchLayerPreferences()
            .filterKeys { key -> VariantConfigContract.LayerType.entries.any { it.name == key } }
    }

    internal fun updateSlopeLayersState() {
        val layers = mapLayers.value
        _slopeLayersOn.value = listOf(
            VariantConfigContract.LayerType.TRAIL_SLOPE,
            VariantConfigContract.LayerType.SLOPE_ANGLE,
            VariantConfigContract.LayerType.SLOPE_ASPECT,
        ).any { layers[it.name] == true }
    }

    /**
     * Start steps per edition of a vertical (its dirt, mountain and snow apps), as
     * initializeRichContent names them. No vertical built here (see getVertical) is one of those
     * editions, so each runs [defaultBehavior]. A member, so that it answers those named
     * arguments inside this repository's extensions and nowhere else.
     */
    @Suppress("UNUSED_PARAMETER")
    internal suspend fun <T> handleVerticalSpecificBehaviorAsync(
        dirt: suspend () -> T,
        mountain: suspend () -> T,
        snow: suspend () -> T,
        defaultBehavior: suspend () -> T,
    ): T = defaultBehavior()

    /** The snow edition's start steps: never reached here (see above). */
    internal suspend fun mountainGreaterOptIn() = Unit

    @Suppress("UNUSED_PARAMETER")
    internal suspend fun snowBuiltInLayerEnr(subscription: Subscription?) = Unit

    // Last in the class: the start runs on another thread at once and reads the properties declared above.
    init {
        appScope.launch { initializeRichContent() }
    }

    private companion object {
        const val PREFERENCES_NAME = "rich_content"
        const val KEY_MAP_MODE = "current_map_mode"
        const val RECENTLY_VIEWED_LIMIT = 20
    }
}
