/*
 * Holds the map-mode filter screen state in a StateFlow and keeps it in step with the repositories
 * and with saved filter selections. refresh() builds a defaultState snapshot with no user
 * selections, then builds a state from saved selections and merges the two, so later changes can
 * be found by comparing against that snapshot. Each user action follows one pattern: it updates
 * _state with a copy-style helper, recomputes the differences against defaultState, then calls
 * applyFilters(), which writes the selected mode's config to richContentRepository on appScope.
 * defaultState is lateinit and set only inside refresh(), so refresh() must complete before any
 * method that reads it. prevConfigSaveData is filled during refresh and read by saveFilters();
 * upsell prompts leave through a separate SharedFlow.
 */
package com.galrotra.galrotra.mapmode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.MapFilterResetClicked
import com.galrotra.analyticsevents.external.MapFilterToggle
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.map.MapMode
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.v2.FeatureSetData
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.layers.simple.maybeShowUpsellLayerToggle
import com.galrotra.galrotra.layers.simple.sendLayerToggleMarketingEvent
import com.galrotra.galrotra.loadingIndicator.LoadingIndicatorService
import com.galrotra.galrotra.mapmode.analytics.rangeById
import com.galrotra.galrotra.mapmode.analytics.sendAnalytics
import com.galrotra.galrotra.mapmode.analytics.toCurrentModeAnalyticsString
import com.galrotra.galrotra.mapmode.analytics.toggleGroupById
import com.galrotra.galrotra.mapmode.analytics.toggledOnValues
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterConfigSaveData
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterDataSaver
import com.galrotra.galrotra.mapmode.ui.MapModeDisplayItem
import com.galrotra.galrotra.mapmode.ui.MapModeRangeDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeToggleGroupDisplay
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.ranges.ClosedFloatingPointRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MapModeFilterViewModel @Inject constructor(
    private val richContentRepository: RichContentRepository,
    private val purchaseExperimentsRepository: PurchaseExperimentsRepository,
    private val viewerRepository: ViewerRepository,
    private val appScope: CoroutineScope,
    private val send: SendAnalyticsEventUseCase,
    private val splitSDKProvider: SplitSDKProvider,
    private val mapFilterDataSaver: MapModeFilterDataSaver,
    private val resourceToString: ResourceToStringUseCase,
    private val userUnits: UserUnitsUseCase,
    private val loadingIndicatorService: LoadingIndicatorService
) : ViewModel() {
    /**
     * refresh() treats a state whose isLoaded is false as needing a full rebuild, so this
     * placeholder is replaced on the first refresh.
     */
    private val _state: MutableStateFlow<MapModeUiState> = MutableStateFlow(initialState(null))
    val state: Flow<MapModeUiState> = _state

    /**
     * This is created with no replay and no extra buffer, so a prompt emitted while nothing
     * collects is not kept for a later collector.
     */
    private val _showUpsellPrompt = MutableSharedFlow<FeatureSetData>()
    val showUpsellPrompt: SharedFlow<FeatureSetData> = _showUpsellPrompt

    /**
     * This is assigned only in refresh()'s rebuild branch. withFilterValueChanges,
     * findChangedFiltersByMode and resetFilters all read it, and reading it before that assignment
     * throws.
     */
    private lateinit var defaultState: MapModeUiState
    /**
     * This is a one-shot flag for refresh(): when the repository has no current mode, it selects
     * DIRT instead of null. The flag is cleared right after the mode is chosen, whether or not it
     * was used.
     */
    private var isDeepLink = false
    /**
     * This is the last saved filter data fetched from mapFilterDataSaver. saveFilters() uses it to
     * carry the saved my-garage ride id into each mode's config.
     */
    private var prevConfigSaveData: MapModeFilterConfigSaveData? = null

    fun handleActivitiesDeepLink() {
        isDeepLink = true
    }
    /**
     * The state is rebuilt when the user's unit system differs from the one in the state, or when
     * nothing has loaded yet. Otherwise only the selected tab is resynced. In every case the
     * per-vertical step runs at the end.
     */
    suspend fun refresh(): MapModeUiState {
        // check if the unit system is switched, if so ignore current saved state, and generate a new one
        val unitSystem = userUnits()
        val isUserUnitsSystemDifferent = unitSystem != _state.value.unitSystem

        if (isUserUnitsSystemDifferent || _state.value.isLoaded.not()) {
            loadingIndicatorService.loadingStarted()
            // The mode is picked in this order: the repository's current mode, then DIRT when a
            // deep link was flagged, then null.
            val selectedMode = (richContentRepository.getCurrentModeOrNull()?.let { currentMode ->
                currentMode
            } ?: run {
                if (isDeepLink) MapMode.DIRT else null
            }).also {
                isDeepLink = false
            }

            val showSadFilters = splitSDKProvider.showSADORFilterMVP()
            // A viewer with no subscription is treated as a BASIC subscription when the states are
            // built.
            val subscription = viewerRepository.subscription
                ?: SubscriptionImpl.Builder(Subscription.Type.BASIC).build()

            // default state is the base non adjusted by users selections
            // i.e. it is the original available selectable items from the db
            val defaultLayers = richContentRepository.defaultMapLayers()
            // The merged state is built from available layers, while defaultState uses
            // defaultLayers. Differences between the two lists therefore show up as changes.
            val availableLayers = richContentRepository.availableMapLayers()
            val shouldShowExpandableUpsell = purchaseExperimentsRepository.fetchShowActivitiesExpandableUpsell()
            // freshSaveData is null here, so this snapshot carries no user selections and is the
            // baseline for all later comparisons.
            defaultState = initialState(
                freshSaveData = null,
                selectedMode = selectedMode,
                unitSystem = unitSystem,
                subscription = subscription,
                mapLayers = defaultLayers,
                showSadFilters = showSadFilters,
                showExpandableUpsell = shouldShowExpandableUpsell
            )
            // This branch never reads mapFilterDataSaver, so prevConfigSaveData keeps whatever
            // value it held before this call.
            if (isUserUnitsSystemDifferent) {
                val defaultStateNew = defaultState.copy(isLoaded = true)
                // there is an opportunity to grab saved state, and merge new units log
                // it is set to be the default state here as we no longer should restore
                // previous state
                _state.update { defaultStateNew }

                // The loading indicator is stopped separately in each rebuild branch. The
                // resync-only path never started it.
                loadingIndicatorService.loadingStopped()
            } else {
                // no change in the user units
                // in this flow branch we get old selections from saved storage
                // and new configs from the DB, and then merge the states
                prevConfigSaveData = mapFilterDataSaver.fetchData()
                // Saved selections are applied over the available layers and current config. The
                // result then goes through withFilterValueChanges against defaultState to mark
                // which filters differ.
                val freshState = initialState(
                    freshSaveData = prevConfigSaveData,
                    selectedMode = selectedMode,
                    unitSystem = unitSystem,
                    subscription = subscription,
                    mapLayers = availableLayers,
                    showSadFilters = showSadFilters,
                    showExpandableUpsell = shouldShowExpandableUpsell
                )
                val mergedState = freshState
                    .withFilterValueChanges(default = defaultState)
                    .copy(isLoaded = true)

                // per-vertical behavior, in the helper's parameter order
                handleVerticalSpecificBehaviorAsync(
                    {},
                    { refreshOffroadActivityFilters() },
                    {},
                    {}
                )

                // This replaces the whole state with mergedState. The per-vertical call after the
                // if/else then works on this stored value.
                _state.update { mergedState }
                loadingIndicatorService.loadingStopped()
            }
        } else {
            // no change in unit system, and state already loaded
            // we simply need to set any differences between default and currently selected
            // to update the notification dots
            _state.update {
                // The state is already loaded and the units are unchanged, so the filter items
                // stay as they are and only the selected tab follows the repository.
                it.copy(selectedTab = richContentRepository.getCurrentModeOrNull())
            }
        }

        // per-vertical behavior, in the helper's parameter order
        handleVerticalSpecificBehaviorAsync(
            {},
            { refreshOffroadActivityFilters() },
            { _state.update { it.toggleFilterByActivityEnabled() } },
            {}
        )
        // Callers receive whatever _state holds once the per-vertical step has been invoked.
        return _state.value
    }


    /**
     * The activity toggle group is rebuilt from the repository's current config, with an empty
     * list when there is no config. Differences are then recomputed against defaultState, so
     * refresh() must have set that snapshot before this runs. The call also refetches
     * prevConfigSaveData for saveFilters().
     */
    suspend fun refreshOffroadActivityFilters() {
        val config = richContentRepository.getMapModeFilterConfig().value
        prevConfigSaveData = mapFilterDataSaver.fetchData()
        config?.debugPrint()

        _state.update {
            it.withToggleFilterFromActivityType(
                id = activityFiltersGroupID,
                activityFilters = config?.onActivities ?: emptyList()
            ).withFilterValueChanges(defaultState)
        }

        // When the config reports every activity on, the group's own switch is also turned on, on
        // top of the individual toggles set above.
        if (config.areAllActivitiesOn()) {
            _state.update { it.withToggleWholeGroupOnOrOff(activityFiltersGroupID, true) }
        }
    }

    fun filterGroupHelpClicked(groupId: Int) {
        _state.update { it.withShowFilterGroupInfo(groupId) }
    }

    /**
     * The layer's string resource id doubles as its analytics name through resourceToString.
     * screenName is null when no tab is selected.
     */
    fun mapLayerClicked(layerId: Int) {
        _state.update { it.withShowMapLayerInfo(layerId) }
        send(
            AnalyticsEvent.LayerDetailsOpened(
                layerName = resourceToString.invoke(layerId),
                screenName = _state.value.selectedTab?.toCurrentModeAnalyticsString(),
                origin = AnalyticsEvent.MarketingOrigin.MAP_MODE
            )
        )
    }

    /**
     * Closing the detail view also persists the selected mode's filters through saveFilters().
     */
    fun finish() {
        _state.update { it.copy(showFilterDetail = null) }
        saveFilters()
    }

    /**
     * All map layers are turned off and the result is pushed to the map immediately.
     */
    fun handleResetMapLayersDeepLink() {
        _state.update { it.withMapLayersOff() }
        applyFilters()
    }

    /**
     * This returns true only when back was consumed by closing an open filter detail. Otherwise
     * the caller handles back.
     */
    fun onBackPressed(): Boolean {
        if (_state.value.showFilterDetail != null) {
            _state.update { it.copy(showFilterDetail = null) }
            return true
        }
        return false
    }

    fun filterGroupExpandClicked(groupId: Int) {
        _state.update { it.withExpandedFilterGroup(groupId) }
    }

    /**
     * Analytics runs in its own viewModelScope coroutine. The state update and applyFilters()
     * below do not wait for it.
     */
    fun rangeValueChanged(
        rangeId: Int,
        newRangeValue: ClosedFloatingPointRange<Float>,
        origin: MapFilterToggle.FilterOrigin = MapFilterToggle.FilterOrigin.DISCOVER_CARD
    ) {
        viewModelScope.launch {
            // This maps the range's string resource id to an analytics type. For example, both
            // trail-length ranges map to TRAIL_LENGTH, and an unknown id maps to OTHER.
            val filterType = rangeId.fromRangeId()
            _state.value.rangeById(rangeId)?.let { range ->

                val selectedMode = _state.value.selectedTab
                range.sendAnalytics(
                    newRangeValue,
                    resourceToString::invoke,
                    send::invoke,
                    origin,
                    selectedMode,
                    userUnits(),
                    filterType
                )
            }
        }

        _state.update {
            it.withRangeChange(rangeId, newRangeValue).withFilterValueChanges(defaultState)
        }

        applyFilters()
    }

    /**
     * This runs on the injected appScope rather than viewModelScope and works from a snapshot of
     * the state taken at launch. When no tab is selected it saves nothing and skips the refresh.
     */
    fun applyFilters(shouldRefresh: Boolean = false) {
        appScope.launch {
            val state = _state.value
            state.selectedTab?.let { selectedTab ->
                val savedData = mapFilterDataSaver.fetchData()
                // The saved config for the selected tab is looked up only to carry its
                // myGarageFilteredId into the rebuilt config. When nothing is saved, null is
                // passed.
                val onlyMode = savedData?.config?.let { configs ->
                    getConfigByMapMode(configs, selectedTab)
                }

                val newMapModeConfig = state.modeFilterItems.toMapModeFilterConfig(
                    selectedTab,
                    onlyMode?.myGarageFilteredId
                )
                richContentRepository.saveCurrentMapMode(
                    newMapMode = newMapModeConfig,
                    // always push changes to map
                    pushToMap = true
                )
                // Only callers that pass true trigger a full refresh() after the save.
                if (shouldRefresh) {
                    refresh()
                }
            }
        }
    }

    /**
     * When the upsell helper returns true, the click stops here: no marketing event, no state
     * change and no map push.
     */
    fun mapLayerToggleClicked(layerId: Int, isChecked: Boolean, origin: MarketingEvent.LayerToggled.ToggledFrom) {
        if (maybeShowUpsellLayerToggle(
                layerId = layerId,
                toggledFrom = origin,
                subscription = viewerRepository.subscription,
                viewModelScope = viewModelScope,
                showUpsellPrompt = _showUpsellPrompt,
                selectedTab = richContentRepository.getCurrentModeOrNull()
            )
        ) {
            return
        }
        sendLayerToggleMarketingEvent(
            layerName = resourceToString.invoke(layerId),
            toggledOn = isChecked.not(),
            toggledFrom = origin,
            sendEvent = send,
            selectedTab = richContentRepository.getCurrentModeOrNull()
        )
        _state.update {
            it.withMapLayerToggled(
                layerId = layerId,
                selected = isChecked
            ).withFilterValueChanges(defaultState)
        }
        applyFilters()
    }

    fun toggleFilterClicked(groupId: Int, filterId: Int, isChecked: Boolean, origin: String) {
        // The group's on-values are captured before the toggle is applied, so the analytics call
        // below receives the previous selection alongside the updated group.
        val selectedItems = _state.value.toggleGroupById(groupId)
            ?.let { toggleGroup ->
                toggleGroup.toggledOnValues(resourceToString::invoke)
            }
            ?: emptyList()

        _state.update {
            it.withToggledGroupFilter(groupId, filterId)
                .withFilterValueChanges(defaultState)
        }
        _state.value.toggleGroupById(groupId)?.let { groupItem ->
            groupItem.sendAnalytics(
                selectedItems,
                resourceToString::invoke,
                send::invoke,
                _state.value.selectedTab,
                origin
            )
        }

        applyFilters()
    }

    /**
     * Switching the group applies the whole-group change, then updates the activity-filter enabled
     * flag, then recomputes differences. Analytics always reports MODE_CARD as the origin.
     */
    fun filterGroupSwitchToggled(groupId: Int, newValue: Boolean) {
        val groupOn = newValue
        val selectedItems = _state.value.toggleGroupById(groupId)?.let { toggleGroup ->
            toggleGroup.toggledOnValues(resourceToString::invoke)
        } ?: emptyList()
        _state.update {
            it.withToggleWholeGroupOnOrOff(groupId, groupOn)
                .toggleFilterByActivityEnabled()
                .withFilterValueChanges(defaultState)
        }
        _state.value.toggleGroupById(groupId)?.let { groupItem ->
            groupItem.sendAnalytics(
                selectedItems,
                resourceToString::invoke,
                send::invoke,
                _state.value.selectedTab,
                MapFilterToggle.FilterOrigin.MODE_CARD.propertyName
            )
        }
        applyFilters()
    }

    fun layerCollectionExpandClicked(groupId: Int) {
        _state.update { it.withExpandedLayerGroup(groupId) }
    }

    /**
     * This returns the default items, not the current ones, for every current item whose
     * same-titled default is not considered equal. For example, a range moved from 0–10 to 2–10
     * returns its default 0–10 entry. A null mode, or a mode missing from either state, yields an
     * empty list.
     */
    fun findChangedFiltersByMode(mapMode: MapMode?): List<MapModeDisplayItem> {
        if (mapMode == null) return emptyList()

        // Retrieve the currently selected filters for the given map mode
        val selectedItems = _state.value.modeFilterItems[mapMode] ?: return emptyList()
        // Retrieve the original filters for the given map mode
        val originalItems = defaultState.modeFilterItems[mapMode] ?: return emptyList()

        // Iterate over selected items to find those that were originally present but modified
        return selectedItems.mapNotNull { currentItem ->
            originalItems.firstOrNull { originalItem  ->
                originalItem.title == currentItem.title &&
                        mapModeDisplayItemsConsideredEqual(originalItem, currentItem) != true
            }
        }
    }


    /**
     * This returns null for item types other than toggle groups and ranges.
     * findChangedFiltersByMode's "!= true" check then counts those as changed. A mismatched type
     * in item2 makes the first comparison false, so the result is false.
     */
    fun mapModeDisplayItemsConsideredEqual(item1: MapModeDisplayItem?, item2: MapModeDisplayItem?): Boolean? {
        return when (item1) {
            is MapModeToggleGroupDisplay -> {
                val otherToggleGroup = item2 as? MapModeToggleGroupDisplay
                otherToggleGroup?.enabled == item1.enabled &&
                        item1.toggles == otherToggleGroup.toggles &&
                        item1.isUiLocked == otherToggleGroup.isUiLocked &&
                        item1.canCollapse == otherToggleGroup.canCollapse
            }

            is MapModeRangeDisplay -> {
                val otherRange = item2 as? MapModeRangeDisplay
                item1.range == otherRange?.range &&
                        item1.enabled == otherRange.enabled &&
                        item1.isUiLocked == otherRange.isUiLocked &&
                        item1.value == otherRange.value
            }

            else -> null
        }
    }

    /**
     * This suspends until the state is loaded, so defaultState is set before it is read. Tapping
     * the already selected tab does nothing.
     */
    fun modeSelected(mapMode: MapMode) {
        viewModelScope.launch {
            // A tab tapped while the filters load is taken once they have loaded (defaultState is set).
            _state.first { it.isLoaded }
            if (mapMode != _state.value.selectedTab) {
                _state.update {
                    it.withModeSelection(mapMode)
                        .withFilterValueChanges(defaultState)
                }
                applyFilters()
            }
        }
    }

    fun resetFilters() {
        // Only the second per-vertical lambda returns true, so only that vertical keeps its
        // dynamic groups.
        val preserveDynamicGroups = handleVerticalSpecificBehavior(
            { false },
            { true }, // keeps its dynamic toggle groups (onActivities)
            { false },
            { false }
        )

        _state.update { state ->
            if (preserveDynamicGroups) {
                // Filter items stay the current ones. Each toggle group is swapped for the default
                // group with the same title, and a group with no default match keeps its current
                // values. Non-toggle items such as ranges also keep their current values, and only
                // modes already in the current state are kept.
                defaultState.copy(
                    selectedTab = state.selectedTab,
                    isLoaded = state.isLoaded,
                    modeFilterItems = state.modeFilterItems.mapValues { (mode, currentItems) ->
                        // Keep the current items, replacing each toggle group with its default by title
                        val defaultItemsForMode = defaultState.modeFilterItems[mode].orEmpty()
                        val defaultGroups = defaultItemsForMode.filterIsInstance<MapModeToggleGroupDisplay>()

                        currentItems.map { item ->
                            if (item is MapModeToggleGroupDisplay) {
                                defaultGroups.firstOrNull { it.title == item.title } ?: item
                            } else {
                                item
                            }
                        }
                    }
                )
            } else {
                // Full reset to defaults but preserve selected tab
                defaultState.copy(
                    selectedTab = state.selectedTab,
                    isLoaded = state.isLoaded
                )
            }
        }
        applyFilters()
        // With no selected tab, the safe call yields null and toString() turns it into the text
        // "null" for the event.
        send(
            MapFilterResetClicked(
                originSelectedTab = _state.value.selectedTab
                    ?.toCurrentModeAnalyticsString().toString()
            )
        )
    }

    fun Int.fromRangeId(): MapFilterToggle.FilterType = when (this) {
        R.string.map_mode_range_trail_length -> MapFilterToggle.FilterType.TRAIL_LENGTH
        R.string.map_mode_range_snow_trail_length -> MapFilterToggle.FilterType.TRAIL_LENGTH
        R.string.map_mode_range_elevation_gain -> MapFilterToggle.FilterType.ELEVATION_GAIN
        R.string.map_mode_range_elevation_loss -> MapFilterToggle.FilterType.ELEVATION_LOSS
        R.string.map_mode_range_low_high_point -> MapFilterToggle.FilterType.LOW_HIGH_POINT
        else -> MapFilterToggle.FilterType.OTHER
    }

    /**
     * A config is built for every MapMode, each carrying the my-garage ride id from
     * prevConfigSaveData. Only the selected tab's config is then picked and saved, and no tab
     * means no save.
     */
    fun saveFilters() {
        appScope.launch {
            _state.value.selectedTab?.let { selectedTab ->
                val savedData = prevConfigSaveData
                val newMapModeConfig = getConfigByMapMode(
                    mapModeFilterConfig = MapMode.entries.map {
                        _state.value.modeFilterItems.toMapModeFilterConfig(it)
                            .withMyGarageFilteredRideId(
                                it,
                                savedData
                            )
                    },
                    mapMode = selectedTab
                )

                // When getConfigByMapMode finds no config for the selected mode, nothing is saved
                // or pushed to the map.
                newMapModeConfig?.let {
                    richContentRepository.saveCurrentMapMode(
                        newMapMode = it,
                        pushToMap = true
                    )
                }
            }
        }
    }
}
