/*
 * Loads one route's attribution for the attribution page and exposes it as a State flow. init
 * starts a load; load switches to Loading, fetches by the route identifiers, and ends in Loaded or
 * Error. Loaded copies the publisher fields and takes the submitter from whichever route kind the
 * node holds.
 */
package com.galrotra.galrotra.activitydetails.attribution

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.common.result.Success
import com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepository
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsDestinations
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Who published a route (the attribution page of the activity details, for the route its identifiers name). */
@HiltViewModel
class ActivityDetailsAttributionViewModel @Inject constructor(
    private val activityDetailsRepository: ActivityDetailsRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** The publisher's name, description and site, and who submitted the route. */
    data class Attribution(val name: String?, val description: String?, val url: String?, val submittedBy: String?)

    sealed interface State {
        data object Loading : State
        data object Error : State
        data class Loaded(val attribution: Attribution) : State
    }

    /**
     * Read once from the navigation route's arguments in the SavedStateHandle, so the view model
     * has to be created for an Attribution destination.
     */
    private val identifiers = savedStateHandle.toRoute<ActivityDetailsDestinations.Attribution>().identifiers

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        load()
    }

    /**
     * Public so the page can retry. Each call resets to Loading and launches a new fetch, without
     * cancelling any earlier one.
     */
    fun load() {
        _state.value = State.Loading
        viewModelScope.launch {
            // Any result other than Success, and a Success with a null value, leave node null and
            // end in Error.
            val node = (activityDetailsRepository.attributionById(identifiers) as? Success)?.value
            _state.value = node?.let {
                // A missing publisher still gives Loaded, with name, description and url all null.
                val publisher = it.publisher?.backcountryPublisherModel
                // submittedBy comes from the hike route when there is one, otherwise from the bike
                // route.
                State.Loaded(
                    Attribution(
                        name = publisher?.name,
                        description = publisher?.description,
                        url = publisher?.url,
                        submittedBy = it.onHikeRoute?.richPlace?.attributes?.submittedBy ?: it.onBikeRoute?.richPlace?.attributes?.submittedBy,
                    ),
                )
            } ?: State.Error
        }
    }
}
