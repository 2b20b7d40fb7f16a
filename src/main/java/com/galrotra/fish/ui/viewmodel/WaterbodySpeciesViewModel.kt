/*
 * Loads one waterbody, using the id and origin carried in the navigation route, and exposes a
 * single species screen state built from it. Private flows for data, loading, error and pending
 * navigation are merged by combine, together with the user's unit-system preference, into one
 * StateFlow. The init block starts the load once, and its coroutine fills either the data flow or
 * the error flag. A tap on a species is kept as state until the UI reports through onAction that
 * it has acted on it.
 */
package com.galrotra.fish.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.core.log.Log
import com.galrotra.fish.domain.FishOrigin
import com.galrotra.fish.domain.UserPreferences
import com.galrotra.fish.domain.Waterbody
import com.galrotra.fish.domain.WaterbodyRepository
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.WaterbodySpeciesUiState
import com.galrotra.fish.ui.common.FishDestinations
import com.galrotra.fish.ui.mapper.WaterbodyUiMapper
import com.galrotra.ui.viewmodel.forViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WaterbodySpeciesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val waterbodyRepository: WaterbodyRepository,
    private val waterbodyUiMapper: WaterbodyUiMapper,
    userPreferences: UserPreferences,
) : ViewModel() {

    /**
     * The route is decoded from the saved state, so the id and origin are typed fields of that
     * destination rather than raw string keys.
     */
    private val destination: FishDestinations.WaterbodyTab.Species =
        savedStateHandle.toRoute<FishDestinations.WaterbodyTab.Species>()

    private val waterbodyId: String = destination.id
    private val origin: FishOrigin = destination.origin

    /**
     * Stays null until a successful load, which is the only place it is set.
     */
    private val _waterbodyData = MutableStateFlow<Waterbody?>(null)
    private val _isLoading = MutableStateFlow(false)
    private val _isError = MutableStateFlow(false)
    /**
     * Holds at most one request; a new NavigateToSpeciesDetail replaces one that has not yet been
     * consumed.
     */
    private val _pendingNavigation = MutableStateFlow<WaterbodySpeciesAction.NavigateToSpeciesDetail?>(null)

    /**
     * Recomputes whenever any source emits, including a change of unit system. Until the first
     * combined value arrives, collectors see the initial state with isLoading false.
     */
    val state: StateFlow<WaterbodySpeciesUiState> = combine(
        _waterbodyData,
        _isLoading,
        _isError,
        userPreferences.userUnitSystemPreferenceFlow,
        _pendingNavigation,
    ) { waterbody, isLoading, isError, userUnitSystem, pendingNavigation ->
        when {
            // Error is checked first, so it takes priority over any loaded data; pendingNavigation
            // is carried through every branch.
            isError -> WaterbodySpeciesUiState(isLoading = false, isError = true, pendingNavigation = pendingNavigation)
            waterbody != null -> {
                // The mapper may return null. In that case the species list is empty and the
                // default abundance and range string resources are used. Species are always sorted
                // by name.
                val speciesData = waterbodyUiMapper.buildSpeciesData(waterbody, userUnitSystem)
                WaterbodySpeciesUiState(
                    isLoading = false,
                    species = (speciesData?.species ?: emptyList()).sortedBy { it.name },
                    abundanceTextRes = speciesData?.abundanceTextRes ?: R.string.fish_abundance,
                    avgRangeTextRes = speciesData?.avgRangeTextRes ?: R.string.fish_avg_range,
                    stateRangeTextRes = speciesData?.stateRangeTextRes ?: R.string.fish_state_range,
                    pendingNavigation = pendingNavigation,
                )
            }

            else -> WaterbodySpeciesUiState(isLoading = isLoading, pendingNavigation = pendingNavigation)
        }
    }.stateIn(viewModelScope, SharingStarted.forViewModel, WaterbodySpeciesUiState(isLoading = false))

    init {
        // An empty id never reaches the repository; the screen goes straight to the error state.
        if (waterbodyId.isEmpty()) {
            Log.w("ViewModel initialized with empty waterbodyId", tag = LOG_TAG)
            _isError.value = true
        } else {
            Log.d("Initializing with waterbodyId: $waterbodyId, origin: $origin", tag = LOG_TAG)
            loadWaterbody(waterbodyId)
        }
    }

    /**
     * ConsumeNavigation clears the held request so that the same navigation is not acted on a
     * second time.
     */
    fun onAction(action: WaterbodySpeciesAction) {
        when (action) {
            is WaterbodySpeciesAction.NavigateToSpeciesDetail -> _pendingNavigation.update { action }
            is WaterbodySpeciesAction.ConsumeNavigation -> _pendingNavigation.update { null }
        }
    }

    private fun loadWaterbody(waterbodyId: String) {
        Log.d("loadWaterbody called with ID: $waterbodyId", tag = LOG_TAG)
        viewModelScope.launch {
            // Both flags are reset before the suspending call, so a previous error is hidden while
            // the request runs.
            _isLoading.value = true
            _isError.value = false

            val result = waterbodyRepository.getWaterbody(waterbodyId)
            when (result) {
                is WaterbodyRepository.Result.Success -> {
                    Log.d("Successfully loaded waterbody: ${result.data.name}", tag = LOG_TAG)
                    _waterbodyData.value = result.data
                    _isLoading.value = false
                }
                is WaterbodyRepository.Result.Failure -> {
                    // The four error kinds differ only in what gets logged; each one ends in the
                    // same error state below.
                    when (val error = result.error) {
                        is WaterbodyRepository.Result.Error.NotFound -> {
                            Log.w("Waterbody not found: ${error.id}", tag = LOG_TAG)
                        }
                        is WaterbodyRepository.Result.Error.NetworkError -> {
                            Log.e("Network error loading waterbody: ${error.cause.message}", error.cause, tag = LOG_TAG)
                        }
                        is WaterbodyRepository.Result.Error.GraphQLError -> {
                            Log.e("GraphQL errors loading waterbody: ${error.errors}", tag = LOG_TAG)
                        }
                        is WaterbodyRepository.Result.Error.MalformedData -> {
                            Log.e("Malformed data loading waterbody: ${error.details}", tag = LOG_TAG)
                        }
                    }
                    // The error flag is raised before loading is cleared, and combine gives error
                    // priority, so the failure shows as the error state.
                    _isError.value = true
                    _isLoading.value = false
                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "WaterbodySpecies"
    }
}
