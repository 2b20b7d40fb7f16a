/*
 * Loads the waterbody named by the navigation route once, when the view model is created, and
 * exposes the result as a Loading, Error or Loaded state. WaterbodyUiMapper builds the regulation
 * for the route's regulation URL from that waterbody.
 */
package com.galrotra.fish.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.fish.domain.WaterbodyRepository
import com.galrotra.fish.ui.RegulationItemData
import com.galrotra.fish.ui.common.FishDestinations
import com.galrotra.fish.ui.mapper.WaterbodyUiMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** A waterbody's fishing regulations: those of the authority whose regulations page the overview opened. */
@HiltViewModel
class RegulationsDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    waterbodyRepository: WaterbodyRepository,
    waterbodyUiMapper: WaterbodyUiMapper,
) : ViewModel() {

    /**
     * The state starts as Loading and changes once, to Error or Loaded.
     */
    sealed interface State {
        data object Loading : State
        data object Error : State
        data class Loaded(
            val waterbodyName: String?,
            val regulation: RegulationItemData?,
        ) : State
    }

    /**
     * The id and regulationUrl come from the type-safe navigation route saved in the
     * SavedStateHandle.
     */
    private val route = savedStateHandle.toRoute<FishDestinations.RegulationsDetail>()
    private val _state = MutableStateFlow<State>(State.Loading)
    /**
     * The mutable flow is exposed only as a read-only StateFlow.
     */
    val state: StateFlow<State> = _state

    init {
        viewModelScope.launch {
            // A Failure result becomes Error with no retry. The state stays Loading until
            // getWaterbody returns.
            _state.value = when (val result = waterbodyRepository.getWaterbody(route.id)) {
                is WaterbodyRepository.Result.Failure -> State.Error
                is WaterbodyRepository.Result.Success -> State.Loaded(
                    waterbodyName = result.data.name,
                    regulation = waterbodyUiMapper.buildRegulationItemData(result.data, route.regulationUrl),
                )
            }
        }
    }
}
