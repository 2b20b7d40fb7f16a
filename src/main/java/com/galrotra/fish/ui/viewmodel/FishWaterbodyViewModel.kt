/*
 * Backs the waterbody overview screen. It reads the waterbody id from the navigation route, loads
 * that waterbody when constructed, and exposes one UI state flow. The loaded data, loading and
 * error flags, unit and coordinate preferences, any pending navigation and the favorited fishing
 * areas are combined and mapped into WaterbodyOverviewUiState, and an error takes precedence over
 * data. User actions arrive through onAction: a favorite toggle first edits the held waterbody and
 * then persists the change, and a navigation request is held until the UI reports it consumed.
 */
package com.galrotra.fish.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.fish.FishingAreaFavoriteRepository
import com.galrotra.fish.FishingAreaId
import com.galrotra.fish.domain.UserPreferences
import com.galrotra.fish.domain.Waterbody
import com.galrotra.fish.domain.WaterbodyRepository
import com.galrotra.fish.domain.WaterbodyRepository.Result
import com.galrotra.fish.ui.WaterbodyOverviewUiState
import com.galrotra.fish.ui.common.FishDestinations
import com.galrotra.fish.ui.mapper.WaterbodyUiMapper
import com.galrotra.geometry.CoordinateFormat
import com.galrotra.ui.viewmodel.forViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
public class FishWaterbodyViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val waterbodyRepository: WaterbodyRepository,
    private val waterbodyUiMapper: WaterbodyUiMapper,
    private val userPreferences: UserPreferences,
    private val favoriteRepository: FishingAreaFavoriteRepository,
) : ViewModel() {
    /**
     * toRoute decodes the Overview destination arguments from the saved state, and the id and
     * origin are read from them once, at construction.
     */
    private val destination = savedStateHandle.toRoute<FishDestinations.WaterbodyTab.Overview>()
    private val waterbodyId = destination.id
    private val origin = destination.origin

    /**
     * Holds the last successfully loaded waterbody, or null before one arrives. Favorite toggles
     * also rewrite it, so every downstream flow sees the optimistic change.
     */
    private val _waterbodyData = MutableStateFlow<Waterbody?>(null)
    private val _isLoading = MutableStateFlow(true)
    private val _errorMessage = MutableStateFlow<String?>(null)
    /**
     * A navigation request stays here, and is attached to each emitted state, until
     * ConsumeNavigation clears it.
     */
    private val _pendingNavigation = MutableStateFlow<FishWaterbodyAction.Navigation?>(null)

    /**
     * Each new waterbody value, including one produced by an optimistic toggle, re-derives the
     * favorited ids from the areas' own flags and emits only that set. For example, areas a, b and
     * c with only b favorited emit {b} and launch syncFavorites({a, b, c}, {b}).
     */
    private val favoritedFishingAreaIds: Flow<Set<FishingAreaId>> = _waterbodyData.map { waterbody ->
        val allFishingAreaIds = waterbody?.fishingAreas?.areas
            ?.map { FishingAreaId(it.id) }
            ?.toSet() ?: emptySet()
        val remoteFavoritedIds = waterbody?.fishingAreas?.areas
            ?.filter { it.favorited }
            ?.map { FishingAreaId(it.id) }
            ?.toSet() ?: emptySet()

        // Sync the favorite state of all fishing areas of this waterbody
        if (allFishingAreaIds.isNotEmpty()) {
            // Skipped when the waterbody is null or has no areas, so nothing is synced before the
            // first load.
            viewModelScope.launch {
                favoriteRepository.syncFavorites(allFishingAreaIds, remoteFavoritedIds)
            }
        }
        remoteFavoritedIds
    }

    // Combine all state flows into intermediate state components
    private val waterbodyDataComponents = combine(
        _waterbodyData,
        _isLoading,
        _errorMessage,
        userPreferences.userUnitSystemPreferenceFlow,
        userPreferences.coordinateFormatPreferenceFlow,
    ) { waterbody, isLoading, errorMessage, unitSystem, coordinateFormat ->
        WaterbodyStateComponents(
            waterbody = waterbody,
            isLoading = isLoading,
            errorMessage = errorMessage,
            unitSystem = unitSystem,
            coordinateFormat = coordinateFormat,
            bookmarkedFishingAreaUids = emptySet(),
        )
    }

    /**
     * combine emits only after every source has emitted at least once. Until then, subscribers see
     * the isLoading initialValue given to stateIn. The empty bookmark set built in the components
     * is replaced here by the favorited ids.
     */
    private val waterbodyState: StateFlow<WaterbodyOverviewUiState> =
        combine(
            waterbodyDataComponents,
            _pendingNavigation,
            favoritedFishingAreaIds,
        ) { components, pendingNavigation, favoritedFishingAreaIds ->
            val waterbodyDataState = components.copy(
                bookmarkedFishingAreaUids = favoritedFishingAreaIds,
            )
            // The order of the cases matters: an error message wins even while an older waterbody
            // is still held, the mapper runs only with data and no error, and anything else is a
            // bare loading or idle state.
            when {
                waterbodyDataState.errorMessage != null -> {
                    WaterbodyOverviewUiState(
                        isLoading = false,
                        errorMessage = waterbodyDataState.errorMessage,
                        destination = pendingNavigation,
                    )
                }
                waterbodyDataState.waterbody != null -> {
                    // The mapper builds the full screen state, and the pending navigation is then
                    // copied onto it so navigation survives data changes.
                    waterbodyUiMapper.toUiState(
                        waterbody = waterbodyDataState.waterbody,
                        unitSystem = waterbodyDataState.unitSystem,
                        coordinateFormat = waterbodyDataState.coordinateFormat,
                        bookmarkedFishingAreaUids = waterbodyDataState.bookmarkedFishingAreaUids
                    ).copy(destination = pendingNavigation)
                }
                else -> {
                    // Reached before the first load finishes, when isLoading is true, and in any
                    // state with neither data nor an error.
                    WaterbodyOverviewUiState(
                        isLoading = waterbodyDataState.isLoading,
                        destination = pendingNavigation,
                    )
                }
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.forViewModel,
            initialValue = WaterbodyOverviewUiState(isLoading = true),
        )

    public val state: StateFlow<WaterbodyOverviewUiState>
        get() = waterbodyState

    /**
     * A new Navigation action replaces any request that has not yet been consumed.
     */
    public fun onAction(action: FishWaterbodyAction) {
        when (action) {
            is FishWaterbodyAction.FavoriteToggled -> handleFavoriteToggle(action.fishingAreaUid)
            is FishWaterbodyAction.Navigation -> _pendingNavigation.update { action }
            is FishWaterbodyAction.ConsumeNavigation -> _pendingNavigation.update { null }
        }
    }

    /**
     * Flips the favorited flag of the area whose id matches uid. With no waterbody or no
     * fishingAreas the value is returned unchanged, and when no id matches, all areas stay as they
     * were. Because _waterbodyData changes, the favorites flow re-runs and launches another sync.
     */
    private fun handleFavoriteToggle(uid: FishingAreaId) {
        // Optimistic update
        _waterbodyData.update { currentWaterbody ->
            currentWaterbody?.fishingAreas?.let { fishingAreas ->
                val updatedAreas = fishingAreas.areas.map { area ->
                    if (area.id == uid.value) {
                        area.copy(favorited = !area.favorited)
                    } else {
                        area
                    }
                }
                currentWaterbody.copy(
                    fishingAreas = fishingAreas.copy(areas = updatedAreas)
                )
            } ?: currentWaterbody
        }

        // Persist the toggle in the favorite repository
        viewModelScope.launch {
            // Runs independently of the local flip. No result is inspected here, so the optimistic
            // state is not rolled back by this code.
            favoriteRepository.toggleFavorite(uid)
        }
    }

    /**
     * Uses its argument rather than the route id. The error is cleared and loading set before the
     * request. On failure _waterbodyData keeps its previous value, but the error branch in the
     * state mapping hides it.
     */
    public fun loadWaterbody(waterbodyId: String) {
        Log.d("loadWaterbody called with ID: $waterbodyId", tag = logTag)
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null

            when (val result = waterbodyRepository.getWaterbody(waterbodyId)) {
                is Result.Success -> {
                    Log.d("Successfully loaded waterbody: ${result.data.name}", tag = logTag)
                    _waterbodyData.value = result.data
                    _isLoading.value = false
                }
                is Result.Failure -> {
                    // Each repository error kind is logged and mapped to its own user-facing
                    // message, and the when is exhaustive over the four kinds handled.
                    val errorMessageText = when (val error = result.error) {
                        is Result.Error.NotFound -> {
                            Log.w("Waterbody not found: ${error.id}", tag = logTag)
                            "Waterbody not found. Please try another location."
                        }
                        is Result.Error.NetworkError -> {
                            Log.e("Network error loading waterbody: ${error.cause.message}", error.cause, tag = logTag)
                            "Unable to load waterbody data. Please check your connection and try again."
                        }
                        is Result.Error.GraphQLError -> {
                            Log.e("GraphQL errors loading waterbody: ${error.errors}", tag = logTag)
                            "Unable to load waterbody data. Please try again later."
                        }
                        is Result.Error.MalformedData -> {
                            Log.e("Malformed data loading waterbody: ${error.details}", tag = logTag)
                            "Unable to display waterbody data. Please try again later."
                        }
                    }
                    // Loading is cleared only after the error is set, so the state moves straight
                    // from loading to the error.
                    _errorMessage.value = errorMessageText
                    _isLoading.value = false
                }
            }
        }
    }

    // Immutable component classes for state management
    private data class WaterbodyStateComponents(
        val waterbody: Waterbody?,
        val isLoading: Boolean,
        val errorMessage: String?,
        val unitSystem: UnitSystem,
        val coordinateFormat: CoordinateFormat,
        val bookmarkedFishingAreaUids: Set<FishingAreaId>,
    )

    companion object {
        private const val logTag = "FishWaterbody"
    }

    /**
     * Kotlin runs initializers in textual order, so placing init last ensures every flow above
     * exists before loadWaterbody writes to them. An empty id sets an error and never calls the
     * repository.
     */
    init {
        if (waterbodyId.isEmpty()) {
            Log.w("ViewModel initialized with empty waterbodyId", tag = logTag)
            _errorMessage.value = "Unable to load waterbody data. Please try again."
        } else {
            Log.d("Initializing with waterbodyId: $waterbodyId, origin: $origin", tag = logTag)
            loadWaterbody(waterbodyId)
        }
    }
}
