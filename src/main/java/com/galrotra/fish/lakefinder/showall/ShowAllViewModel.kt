/*
 * Builds the state for a screen that lists lakes chosen by one of three variants taken from the
 * navigation route. Once the map reports ready, it reads the visible map bounds and asks the
 * repository for abundant or trophy lakes of that variant's species inside them. It maps the
 * results into a loaded state, and any failure becomes an error state. Each retry restarts this
 * with a fresh loading state, and the result is combined with the waterbody-details access flag so
 * every state carries a locked or unlocked marker.
 */
package com.galrotra.fish.lakefinder.showall

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.core.log.Log
import com.galrotra.fish.FishSpecies
import com.galrotra.fish.domain.LakeFinderRepository
import com.galrotra.fish.featureaccess.WaterbodyDetailsFeatureAccess
import com.galrotra.fish.lakefinder.LakeFinderScreens
import com.galrotra.fish.lakefinder.LakePreviewToLakeInfoMapper
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.ui.viewmodel.forViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class ShowAllViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val lakeFinderRepository: LakeFinderRepository,
    private val mapRepository: MapRepository,
    private val lakePreviewMapper: LakePreviewToLakeInfoMapper,
    waterbodyDetailsFeatureAccess: WaterbodyDetailsFeatureAccess,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    sealed interface Action {
        data object Retry : Action
    }

    /**
     * Has no replay, so a Retry emitted while nothing collects this flow is dropped rather than
     * queued.
     */
    private val retryStateFlow = MutableSharedFlow<Unit>()

    /**
     * The variant is read once from the route arguments and stays fixed for this ViewModel's
     * lifetime.
     */
    private val screenVariant = savedStateHandle.toRoute<LakeFinderScreens.ShowAll>(LakeFinderScreens.ShowAll.typeMap).variant

    /**
     * Resolved once at construction and reused in every state this ViewModel emits.
     */
    private val title = when (screenVariant) {
        LakeFinderScreens.ShowAll.Variant.AbundantPanfish -> loadStringRes(R.string.lf_abundant_panfish_lakes)
        LakeFinderScreens.ShowAll.Variant.AbundantWalleye -> loadStringRes(R.string.lf_abundant_walleye_lakes)
        LakeFinderScreens.ShowAll.Variant.TrophyWalleye -> loadStringRes(R.string.lf_trophy_walleye_lakes)
    }

    /**
     * Combine emits only after both flows have produced a value, so subscribers see the initial
     * Loading state until then.
     */
    val state: StateFlow<ShowAllState> = combine(
        loadData(),
        waterbodyDetailsFeatureAccess.accessState(),
    ) { state, hasAccess -> state.withPermitAccess(hasAccess) }.stateIn(
        viewModelScope,
        SharingStarted.forViewModel,
        ShowAllState.Loading(
            title = title,
        ),
    )

    fun onAction(action: Action) {
        when (action) {
            Action.Retry -> viewModelScope.launch { retryStateFlow.emit(Unit) }
        }
    }

    private fun loadData(): Flow<ShowAllState> {
        // Only true readiness values pass, and each one starts a new bounding-box query.
        val dataFlow = mapRepository.mapReady.filter { it }.map {
            // A null envelope throws here, and the catch below turns that into an Error state.
            mapRepository.getEnvelope()?.toBoundingBox() ?: throw IllegalStateException("Map bounding box was null")
        }.map { boundingBox ->
            val results = when (screenVariant) {
                LakeFinderScreens.ShowAll.Variant.AbundantPanfish -> lakeFinderRepository.getAbundantLakesByBoundingBox(
                    boundingBox,
                    arrayOf(FishSpecies.Bluegill, FishSpecies.Crappie),
                )

                LakeFinderScreens.ShowAll.Variant.AbundantWalleye -> lakeFinderRepository.getAbundantLakesByBoundingBox(
                    boundingBox,
                    arrayOf(FishSpecies.Walleye),
                )

                LakeFinderScreens.ShowAll.Variant.TrophyWalleye -> lakeFinderRepository.getTrophyLakesByBoundingBox(
                    boundingBox,
                    arrayOf(FishSpecies.Walleye),
                )
            }
            val loaded: ShowAllState = ShowAllState.DataLoaded(
                title = title,
                lakes = lakePreviewMapper(results),
            )
            loaded
        }.catch {
            // After catch emits Error, this data flow completes; only a later retry collects it
            // again.
            Log.e("Error loading data for show all lake finder", it)
            emit(
                ShowAllState.Error(
                    title = title,
                ),
            )
        }

        // flowOf(Unit) triggers the first load immediately, and transformLatest cancels any load
        // still running when a retry arrives.
        return merge(flowOf(Unit), retryStateFlow).transformLatest {
            emit(
                ShowAllState.Loading(
                    title = title,
                ),
            )
            emitAll(dataFlow)
        }
    }

    /**
     * Returns the same instance when the lock already matches, avoiding a needless copy. For
     * example, a DataLoaded state marked UNLOCKED with hasAccess false is copied as LOCKED.
     */
    private fun ShowAllState.withPermitAccess(hasAccess: Boolean): ShowAllState {
        val lockedState = if (hasAccess) UiLockedState.UNLOCKED else UiLockedState.LOCKED
        if (this.lockedState == lockedState) {
            return this
        }

        return when (val current = this) {
            is ShowAllState.Loading -> current.copy(lockedState = lockedState)

            is ShowAllState.DataLoaded -> current.copy(lockedState = lockedState)

            is ShowAllState.Error -> current.copy(lockedState = lockedState)
        }
    }

    private fun loadStringRes(@StringRes id: Int) = applicationContext.getString(id)
}
