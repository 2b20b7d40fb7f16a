/*
 * Builds the tips screen state for one species at one waterbody named by the navigation route. It
 * loads the waterbody on the default dispatcher and emits Error if the lookup fails. Otherwise it
 * finds the survey entry whose fish type name matches the route's species name, which supplies the
 * image and the slug passed to the mapper. The state starts as Loading and is shared in
 * viewModelScope.
 */
package com.galrotra.fish.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.galrotra.core.coroutines.DefaultDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.fish.domain.WaterbodyRepository
import com.galrotra.fish.ui.common.FishDestinations
import com.galrotra.fish.ui.mapper.WaterbodyUiMapper
import com.galrotra.ui.viewmodel.forViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

@HiltViewModel
public class TipsAndTechniquesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val waterbodyRepository: WaterbodyRepository,
    private val waterbodyUiMapper: WaterbodyUiMapper,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * The route is read once at construction and supplies both the waterbody id and the species
     * name used below.
     */
    private val destination: FishDestinations.WaterbodyDestination.SpeciesDetail = savedStateHandle.toRoute()

    sealed interface State {
        data object Loading : State
        data object Error : State
        data class Loaded(
            val imageUrl: String?,
            val speciesName: String,
            val body: String,
        ) : State
    }

    /**
     * Each collection emits at most one value after Loading: Error, or Loaded once the body is
     * built.
     */
    val state: StateFlow<State> = flow {
        // A failed lookup yields null and ends in the error state
        val waterbody = withContext(defaultDispatcher) {
            when (val result = waterbodyRepository.getWaterbody(destination.id)) {
                is WaterbodyRepository.Result.Success -> result.data
                is WaterbodyRepository.Result.Failure -> null
            }
        }
        if (waterbody == null) {
            emit(State.Error)
            return@flow
        }
        // Matching uses exact name equality. With no match, imageUrl and the slug are null, while
        // speciesName still comes from the route.
        val surveyEntry = waterbody.fishSurveySummaries.find { it.fishType?.name == destination.speciesName }
        val speciesSlug = surveyEntry?.fishType?.slug
        emit(
            State.Loaded(
                imageUrl = surveyEntry?.fishType?.imageUrl,
                speciesName = destination.speciesName,
                body = withContext(defaultDispatcher) {
                    waterbodyUiMapper.buildTipsBody(waterbody, speciesSlug)
                },
            ),
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.forViewModel,
        initialValue = State.Loading,
    )
}
