/*
 * Holds the lake filters the filter screens show and turns each user action into a new FilterData.
 * The action updates the state at once and is also handed, through the filterChanges flow, to the
 * FilterChangesLauncher started in init. Coroutines started in init seed the state from the first
 * stored filters, feed search-this-area requests and map readiness into their own launchers, and
 * keep the access flag current. The state has three writers: onAction, handleStateChanges and the
 * access collector. Each touches only its own part, so they can run in any order. applyFilters
 * turns a State into a query on LakeFilterRepository and sets the result on the map's fish filter
 * plugin.
 */
package com.galrotra.fish.ui.filters

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.fish.FishSpecies
import com.galrotra.fish.LakeFilterRepository
import com.galrotra.fish.domain.FishSearchThisAreaButtonService
import com.galrotra.fish.domain.KnownAmenity
import com.galrotra.fish.domain.LakeAreaRange
import com.galrotra.fish.filters.FilterData
import com.galrotra.fish.filters.FilterDataRepository
import com.galrotra.fish.map.FishFilterMapPlugin
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.map.OnxMap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The lake filters, shared by the lake finder's screens and the filter sheets. Each change is saved to the filter
 * store (which the lake finder reloads from); the state shows it at once. The filter claim decides whether the
 * filters are open to the user. Once the map is ready, the saved filters are applied to its fish filter plugin.
 */
@HiltViewModel
class FiltersViewModel @Inject constructor(
    internal val filterDataRepository: FilterDataRepository,
    internal val searchThisAreaButtonService: FishSearchThisAreaButtonService,
    waterbodyFilterFeatureAccess: WaterbodyFilterFeatureAccess,
    private val mapRepository: MapRepository,
    private val lakeFilterRepository: LakeFilterRepository,
) : ViewModel() {

    /**
     * Every write goes through update, which is atomic. This keeps the access flag and the filter
     * data from overwriting each other when they change together.
     */
    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /** A message to show when a change could not be saved. */
    val errorMessageFlow = MutableStateFlow<Int?>(null)

    /**
     * The buffer lets tryEmit in onAction hand over up to 16 changes without suspending while the
     * collector is still busy with earlier ones.
     */
    private val filterChanges = MutableSharedFlow<FilterData>(extraBufferCapacity = 16)

    /** The map shown (null while none is). */
    internal val map: OnxMap? get() = mapRepository.currentMap

    /** Filters chosen but not yet saved, which win over the saved ones when the map becomes ready. */
    internal val pendingFilterData = MutableStateFlow<FilterData?>(null)

    /** The filters of the last change asked for, which the next change builds on even before it is saved. */
    private var requestedFilterData: FilterData? = null

    /**
     * Each launch runs independently in viewModelScope, so all of them stop when the view model is
     * cleared. None waits for another.
     */
    init {
        // This is the only collector of filterChanges that is set up here.
        viewModelScope.launch { FilterChangesLauncher(filterChanges, this@FiltersViewModel).run(this) }
        viewModelScope.launch {
            // Search-this-area requests from searchThisAreaButtonService reach this view model
            // through SearchThisAreaFilter and SearchThisAreaClickLauncher.
            SearchThisAreaClickLauncher(SearchThisAreaFilter(searchThisAreaButtonService.searchThisAreaRequests, this@FiltersViewModel), this@FiltersViewModel).run(this)
        }
        // Only the first stored value is read, once. Later changes reach the state through
        // onAction. Going through handleStateChanges keeps any access flag that arrived first.
        viewModelScope.launch { handleStateChanges(State.invoke(filterDataRepository.filterDataFlow.first())) }
        // The map-ready signal is passed through SavedFiltersFilterFlow and SavedFiltersMapFlow
        // before being collected here.
        viewModelScope.savedFiltersLaunchAndCollect(SavedFiltersMapFlow(SavedFiltersFilterFlow(mapRepository.mapReady), this), this)
        viewModelScope.launch {
            // This only changes hasFilterPermitAccess, so it is safe whether it arrives before or
            // after the seeded filters.
            waterbodyFilterFeatureAccess.accessState().collect { access -> _state.update { it.copy(hasFilterPermitAccess = access) } }
        }
    }

    /**
     * Builds on requestedFilterData when there is one. A handleStateChanges call that puts older
     * filters back in the state then does not undo a change already asked for. Example: if species
     * A is toggled and the state is then reset to {}, toggling B gives {A, B}, not {B}.
     */
    fun onAction(action: Action) {
        // Before the first action, the change starts from the filters the state shows.
        val data = requestedFilterData ?: _state.value.filterData
        filterChanges.tryEmit(
            when (action) {
                is Action.ToggleSpecies -> data.copy(species = data.species.toggle(action.species))
                // Each flag action flips the current value, so tapping twice restores it.
                Action.ToggleTrophyPotential -> data.copy(trophyPotential = !data.trophyPotential)
                Action.ToggleHighAbundance -> data.copy(highAbundance = !data.highAbundance)
                Action.ToggleKeeperPotential -> data.copy(keeperPotential = !data.keeperPotential)
                Action.ToggleHighStockingEffort -> data.copy(highStockingEffort = !data.highStockingEffort)
                is Action.ToggleBoatLaunch -> data.copy(boatLaunch = data.boatLaunch.toggle(action.boatLaunch))
                is Action.ToggleBoatRampSurface -> data.copy(boatRampSurface = data.boatRampSurface.toggle(action.boatRampSurface))
                Action.ToggleAdaParking -> data.copy(adaParking = !data.adaParking)
                Action.ToggleBoatDock -> data.copy(boatDock = !data.boatDock)
                Action.ToggleRestroom -> data.copy(restroom = !data.restroom)
                Action.ToggleTrailerParking -> data.copy(trailerParking = !data.trailerParking)
                is Action.AreaRangeUpdate -> data.copy(areaRange = action.areaRange)
            }.also { changed ->
                requestedFilterData = changed
                // This runs inside the tryEmit argument, so requestedFilterData and the state are
                // updated before the change is emitted.
                _state.update { it.copy(filterData = changed) }
            },
        )
    }

    /** Shows [state]'s filters (kept with the current access). */
    fun handleStateChanges(state: State) {
        // Takes everything from the given state except the access flag, which comes from the
        // current value.
        _state.update { state.copy(hasFilterPermitAccess = it.hasFilterPermitAccess) }
    }

    /**
     * Shows [state]'s filters on the map's fish filter plugin (a map without one is left as it is): the lakes in the map's
     * bounds matching them (no lake filter with none set; the fishery flags narrow the chosen species) and the fishing
     * areas of the chosen species.
     */
    internal suspend fun applyFilters(state: State) {
        // A missing map, or a getMapPlugin call that throws, ends the method here. In that case
        // neither the lake filter nor the fishing areas are set.
        val plugin = map?.let { runCatching { it.getMapPlugin(FishFilterMapPlugin::class) }.getOrNull() } ?: return
        val data = state.filterData
        // Without a known envelope there is no area to query, so the lake filter is disabled.
        val boundingBox = mapRepository.getEnvelope()?.toBoundingBox()
        // No filters set, or no bounds: the lake filter is turned off, and the fishing areas below
        // are still applied.
        if (!data.areAnyFiltersEnabled || boundingBox == null) {
            plugin.setWaterbodyFilterState(FishFilterMapPlugin.WaterbodyFilterState.Disabled)
        } else {
            // A fishery flag that is on narrows that filter to the chosen species; a flag that is
            // off sends an empty set. Example: species {A, B} with only trophyPotential on gives
            // trophy {A, B} and empty abundant, keeper and stocking sets.
            fun speciesIf(flag: Boolean): Set<FishSpecies> = if (flag) data.species else emptySet()
            // This suspends until the repository returns the matching lake ids inside the bounding
            // box.
            val lakeIds = lakeFilterRepository.getFilteredLakeIds(
                boundingBox = boundingBox,
                fishSpecies = data.species,
                abundantFishSpecies = speciesIf(data.highAbundance),
                trophyFishSpecies = speciesIf(data.trophyPotential),
                keeperFishSpecies = speciesIf(data.keeperPotential),
                highStockingEffortFishSpecies = speciesIf(data.highStockingEffort),
                boatLaunch = data.boatLaunch,
                boatRampSurface = data.boatRampSurface,
                adaParking = data.adaParking,
                boatDock = data.boatDock,
                restroom = data.restroom,
                trailerParking = data.trailerParking,
                areaRange = data.areaRange?.let { LakeAreaRange(it, AreaUnit.ACRE) },
            )
            plugin.setWaterbodyFilterState(FishFilterMapPlugin.WaterbodyFilterState.Enabled(lakeIds))
        }
        // This runs in both branches, so the fishing areas follow the chosen species even when the
        // lake filter is disabled.
        plugin.applyFishingAreasFilter(data.species)
    }

    /**
     * Removes the item if present and adds it otherwise, giving a new set each time.
     */
    private fun <T> Set<T>.toggle(item: T): Set<T> = if (item in this) this - item else this + item

    sealed interface Action {
        data class ToggleSpecies(val species: FishSpecies) : Action
        data object ToggleTrophyPotential : Action
        data object ToggleHighAbundance : Action
        data object ToggleKeeperPotential : Action
        data object ToggleHighStockingEffort : Action
        data class ToggleBoatLaunch(val boatLaunch: KnownAmenity.BoatLaunch) : Action
        data class ToggleBoatRampSurface(val boatRampSurface: KnownAmenity.BoatRampSurface) : Action
        data object ToggleAdaParking : Action
        data object ToggleBoatDock : Action
        data object ToggleRestroom : Action
        data object ToggleTrailerParking : Action
        /**
         * Replaces the whole range rather than toggling it.
         */
        data class AreaRangeUpdate(val areaRange: IntRange) : Action
    }

    data class State(
        val filterData: FilterData = FilterData(),
        val areFishLakesVisible: Boolean = false,
        val fishFilterCount: Int? = null,
        @StringRes val areaRangeUnit: Int = R.string.fish_lake_area_acres,
        val hasFilterPermitAccess: Boolean = false,
    ) {
        /**
         * Derived from the access flag alone: the filters are locked until access reports true.
         */
        val lockedState: UiLockedState get() = if (hasFilterPermitAccess) UiLockedState.UNLOCKED else UiLockedState.LOCKED
        val areAnyFiltersEnabled: Boolean get() = filterData.areAnyFiltersEnabled
        val species: Set<FishSpecies> get() = filterData.species
        val trophyPotential: Boolean get() = filterData.trophyPotential
        val highAbundance: Boolean get() = filterData.highAbundance
        val keeperPotential: Boolean get() = filterData.keeperPotential
        val highStockingEffort: Boolean get() = filterData.highStockingEffort
        val adaParking: Boolean get() = filterData.adaParking
        val boatDock: Boolean get() = filterData.boatDock
        val restroom: Boolean get() = filterData.restroom
        val trailerParking: Boolean get() = filterData.trailerParking
        val areaRange: IntRange? get() = filterData.areaRange
        /**
         * Each boat launch and ramp surface getter checks one member of its set, so several can be
         * selected at once.
         */
        val isCarryInBoatLaunchSelected: Boolean get() = KnownAmenity.BoatLaunch.CarryInBoatLaunch in filterData.boatLaunch
        val isTrailerAccessibleBoatLaunchSelected: Boolean get() = KnownAmenity.BoatLaunch.TrailerBoatLaunch in filterData.boatLaunch
        val isPavedBoatRampSelected: Boolean get() = KnownAmenity.BoatRampSurface.PavedBoatRamp in filterData.boatRampSurface
        val isGravelBoatRampSelected: Boolean get() = KnownAmenity.BoatRampSurface.GravelBoatRamp in filterData.boatRampSurface
        val isNaturalBoatRampSelected: Boolean get() = KnownAmenity.BoatRampSurface.NaturalBoatRamp in filterData.boatRampSurface

        companion object {
            /**
             * Used in init to seed the state. The other fields, including hasFilterPermitAccess,
             * keep their defaults.
             */
            operator fun invoke(filterData: FilterData): State = State(filterData = filterData)

            /**
             * Leaves hasFilterPermitAccess at false. Callers that go through handleStateChanges
             * get the current flag back.
             */
            operator fun invoke(filterData: FilterData, areFishLakesVisible: Boolean, fishFilterCount: Int?, @StringRes areaRangeUnit: Int): State =
                State(filterData, areFishLakesVisible, fishFilterCount, areaRangeUnit)
        }
    }
}

