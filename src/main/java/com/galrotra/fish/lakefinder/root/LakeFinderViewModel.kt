/*
 * Produces the lake finder's state for the root screen and carries out its map actions. Loading is
 * driven by three triggers: finder visibility, map readiness and the saved filters. The triggers
 * are wrapped in the LoadData stage classes and run in a cold flow that fetches either discovery
 * groups or filtered lakes. Each start or retry restarts that flow through emitLoadingThen. The
 * result is combined with the waterbody-details access check to mark it locked or unlocked, and is
 * held as a StateFlow in viewModelScope.
 */
package com.galrotra.fish.lakefinder.root

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.fish.FishSpecies
import com.galrotra.fish.domain.LakeAreaRange
import com.galrotra.fish.domain.LakeFinderRepository
import com.galrotra.fish.domain.Location
import com.galrotra.fish.featureaccess.WaterbodyDetailsFeatureAccess
import com.galrotra.fish.filters.FilterData
import com.galrotra.fish.filters.FilterDataRepository
import com.galrotra.fish.lakefinder.LakePreviewToLakeInfoMapper
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.searchthisarea.SearchThisAreaButtonService
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.ui.viewmodel.forViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The lake finder's state and the map actions of its list. Once the finder is visible and the map ready, it loads the
 * lakes in the map's bounds: the discovery groups and the other lakes, or, with filters set, the lakes matching them;
 * a change of the saved filters loads again.
 */
@HiltViewModel
class LakeFinderViewModel @Inject constructor(
    internal val mapRepository: MapRepository,
    internal val searchThisAreaButtonService: SearchThisAreaButtonService,
    internal val filterDataRepository: FilterDataRepository,
    private val lakeFinderRepository: LakeFinderRepository,
    private val lakePreviewMapper: LakePreviewToLakeInfoMapper,
    waterbodyDetailsFeatureAccess: WaterbodyDetailsFeatureAccess,
) : ViewModel() {

    /**
     * Starts false. The view updates it through setLakeFinderIsVisible, and it is one of the load
     * triggers.
     */
    private val _isLakeFinderVisible = MutableStateFlow(false)

    /** True while the bottom sheet shows the lake finder (expanded or half expanded). */
    val isLakeFinderVisible: StateFlow<Boolean> = _isLakeFinderVisible.asStateFlow()

    /**
     * It has no replay and no buffer. A Retry emitted while nothing collects state is dropped; one
     * emitted during collection suspends until the collector takes it.
     */
    private val retryStateFlow = MutableSharedFlow<Unit>()

    /**
     * combine waits for a first value from both flows, so the Empty initial value stays until the
     * load and the access check have each emitted. Every later emission from either flow
     * re-applies the lock to the latest state.
     */
    val state: StateFlow<LakeFinderState> = combine(
        loadData(),
        waterbodyDetailsFeatureAccess.accessState(),
    ) { state, hasAccess -> state.withLockedState(if (hasAccess) UiLockedState.UNLOCKED else UiLockedState.LOCKED) }
        .stateIn(viewModelScope, SharingStarted.forViewModel, LakeFinderState.Empty())

    fun setLakeFinderIsVisible(visible: Boolean) {
        _isLakeFinderVisible.value = visible
    }

    fun onAction(action: Action) {
        // For CenterMapOnLake, the camera bounds are built from the box's bottom-left corner and
        // its top-right corner, and each point takes the vertical edge value first.
        when (action) {
            // Launched in viewModelScope because emit is a suspending call and onAction is not.
            Action.Retry -> viewModelScope.launch { retryStateFlow.emit(Unit) }
            // Calls showSTA(false) on the shared app-wide service, not on the fish wrapper.
            Action.DoNotShowSearchThisArea -> searchThisAreaButtonService.showSTA(false)
            is Action.CenterMapOnLake -> mapRepository.setCameraPosition(
                ONXCameraPosition.Bounds(
                    ONXEnvelope(
                        ONXPoint(action.boundingBox.bottom, action.boundingBox.left),
                        ONXPoint(action.boundingBox.top, action.boundingBox.right),
                    ),
                ),
            )
        }
    }

    private fun loadData(): Flow<LakeFinderState> {
        // Finder visibility and map readiness each pass through a LoadData stage. Every
        // saved-filters emission maps to true, but an emission equal to the previous one is
        // skipped, so re-saving identical filters does not reload.
        val triggers: Array<Flow<Boolean>> = arrayOf(
            LoadDataFilter(_isLakeFinderVisible),
            LoadDataSecondFilter(mapRepository.mapReady),
            filterDataRepository.filterDataFlow.distinctUntilChanged().map { true },
        )
        // The stage chain is built inside flow { }, so each collection of dataFlow runs it afresh
        // from the triggers.
        val dataFlow = flow<LakeFinderState> { LoadDataFlatMapLatest(LoadDataMapFlow(LoadDataCombineFlow(triggers, this@LakeFinderViewModel), this@LakeFinderViewModel))(this, Unit) }
            .catch {
                // After catch, the flow completes with Error and stops reacting to triggers. Only
                // a retry, which collects dataFlow again, resumes loading.
                Log.e("Error loading lake data", it)
                emit(LakeFinderState.Error())
            }
        // flowOf(Unit) starts one load immediately. Each retry cancels the running collection, as
        // transformLatest does, and starts emitLoadingThen again.
        return merge(flowOf(Unit), retryStateFlow).transformLatest<Unit, LakeFinderState> { emitLoadingThen(dataFlow) }
    }

    /** The discovery groups in [boundingBox] and, after them, the other lakes there. */
    internal suspend fun loadDiscoveryState(boundingBox: ONXBoundingBox): LakeFinderState = coroutineScope {
        // The full lake query runs concurrently with the group query. Inside coroutineScope, a
        // failure in either query cancels the other and propagates to the caller.
        val all = async { lakeFinderRepository.getLakesByBoundingBox(boundingBox) }
        val groups = lakeFinderRepository.getLakeDiscoveryGroups(boundingBox)
        // These are the ids of every grouped lake, used to drop them from the other lakes. For
        // example, if the box holds lakes 1 to 5 and the groups hold 2 and 4, otherLakes gets 1, 3
        // and 5.
        val grouped = (groups.trophyWalleye + groups.abundantWalleye + groups.abundantPanfish).map { it.id }.toSet()
        LakeFinderState.DataLoaded(
            trophyWalleyeLakes = lakePreviewMapper(groups.trophyWalleye),
            abundantWalleyeLakes = lakePreviewMapper(groups.abundantWalleye),
            abundantPanfishLakes = lakePreviewMapper(groups.abundantPanfish),
            otherLakes = lakePreviewMapper(all.await().filterNot { it.id in grouped }),
        )
    }

    /** The lakes in [boundingBox] matching [filterData]; the fishery flags narrow the chosen species. */
    internal suspend fun loadFilteredState(boundingBox: ONXBoundingBox, filterData: FilterData): LakeFinderState {
        // A flag that is off sends an empty set for that criterion, and one that is on sends all
        // chosen species. For example, species {A, B} with only trophyPotential set gives trophy
        // {A, B} and empty abundant, keeper and stocking sets.
        fun speciesIf(flag: Boolean): Set<FishSpecies> = if (flag) filterData.species else emptySet()
        // A null area range is sent as null. Otherwise it is wrapped as a range in acres.
        val lakes = lakeFinderRepository.getFilteredLakesByBoundingBox(
            boundingBox = boundingBox,
            fishSpecies = filterData.species,
            abundantFishSpecies = speciesIf(filterData.highAbundance),
            trophyFishSpecies = speciesIf(filterData.trophyPotential),
            keeperFishSpecies = speciesIf(filterData.keeperPotential),
            highStockingEffortFishSpecies = speciesIf(filterData.highStockingEffort),
            boatLaunch = filterData.boatLaunch,
            boatRampSurface = filterData.boatRampSurface,
            adaParking = filterData.adaParking,
            boatDock = filterData.boatDock,
            restroom = filterData.restroom,
            trailerParking = filterData.trailerParking,
            areaRange = filterData.areaRange?.let { LakeAreaRange(it, AreaUnit.ACRE) },
        )
        // The filtered result has no group split; all matches go into one list.
        return LakeFinderState.FilteredDataLoaded(filteredLakes = lakePreviewMapper(lakes))
    }

    /**
     * Each state type has its own copy, so every branch is written out. The when is an exhaustive
     * expression, so a new state type fails to compile until it is added here.
     */
    private fun LakeFinderState.withLockedState(lockedState: UiLockedState): LakeFinderState = when (this) {
        is LakeFinderState.Empty -> copy(lockedState = lockedState)
        is LakeFinderState.DataLoaded -> copy(lockedState = lockedState)
        is LakeFinderState.Loading -> copy(lockedState = lockedState)
        is LakeFinderState.Error -> copy(lockedState = lockedState)
        is LakeFinderState.FilteredDataLoaded -> copy(lockedState = lockedState)
    }

    sealed interface Action {
        data object Retry : Action

        data object DoNotShowSearchThisArea : Action

        /**
         * Only the bounding box is used to move the camera.
         */
        data class CenterMapOnLake(val boundingBox: ONXBoundingBox, val location: Location) : Action
    }
}
