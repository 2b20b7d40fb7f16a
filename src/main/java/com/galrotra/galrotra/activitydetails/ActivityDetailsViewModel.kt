package com.galrotra.galrotra.activitydetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.common.ui.model.BackcountryDifficulty
import com.galrotra.backcountry.common.util.adjustedDistance
import com.galrotra.backcountry.common.util.adjustedElevation
import com.galrotra.backcountry.common.util.distanceUnits
import com.galrotra.backcountry.common.util.elevationUnits
import com.galrotra.common.result.Success
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.awaitFirstOrNull

/**
 * The activity details screen's state: the hike or bike route [load] was given, from the supergraph's
 * route details, and whether the card is at full height.
 */
@HiltViewModel
class ActivityDetailsViewModel @Inject constructor(
    private val activityDetailsRepository: ActivityDetailsRepository,
    private val preferencesDatasource: PreferencesDatasource,
) : ViewModel() {

    /** What the screen shows of a route; lengths and elevations are in the units beside them. */
    data class RouteDetails(
        val name: String,
        val activity: ActivityDetailsActivity,
        val difficulty: BackcountryDifficulty,
        val length: Double?,
        val lengthUnit: DistanceUnit,
        val elevationGain: Double?,
        val elevationUnit: DistanceUnit,
        val summary: String?,
    )

    sealed interface State {
        data object Loading : State
        data object Error : State
        data class Loaded(val details: RouteDetails) : State
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    private val _cardFullHeight = MutableStateFlow(false)
    val cardFullHeight: StateFlow<Boolean> = _cardFullHeight.asStateFlow()

    /** The route the screen is for. */
    var loadedKeys: ActivityDetailsKeys? = null
        private set

    /** Loads the route [keys] name (again, after an error); the same route loads once. */
    fun load(keys: ActivityDetailsKeys, retry: Boolean = false) {
        if (loadedKeys == keys && !retry) return
        loadedKeys = keys
        _state.value = State.Loading
        viewModelScope.launch {
            val unitSystem = preferencesDatasource.getUserUnitSystemPreferenceFlowable().awaitFirstOrNull() ?: UnitSystem.METRIC
            _state.value = when (keys.activity) {
                ActivityDetailsActivity.HIKE -> when (val result = activityDetailsRepository.hikeRouteDetailsById(keys.routeId)) {
                    is Success -> result.value?.let { route ->
                        details(route.name, keys.activity, route.difficultyRating?.rawValue, route.length, route.elevationGain, route.summary, unitSystem)
                    }
                    else -> null
                }
                ActivityDetailsActivity.MTB -> when (val result = activityDetailsRepository.bikeRouteDetailsById(keys.routeId)) {
                    is Success -> result.value?.let { route ->
                        details(route.name, keys.activity, route.difficultyRating?.rawValue, route.length, route.elevationGain, route.summary, unitSystem)
                    }
                    else -> null
                }
            }?.let { State.Loaded(it) } ?: State.Error
        }
    }

    private fun details(
        name: String?, activity: ActivityDetailsActivity, difficulty: String?, lengthMeters: Double?, gainMeters: Double?, summary: String?, unitSystem: UnitSystem,
    ) = RouteDetails(
        name = name.orEmpty(),
        activity = activity,
        difficulty = BackcountryDifficulty.fromDisplayText(difficulty),
        length = lengthMeters?.let { unitSystem.adjustedDistance(it) },
        lengthUnit = unitSystem.distanceUnits,
        elevationGain = gainMeters?.let { unitSystem.adjustedElevation(it) },
        elevationUnit = unitSystem.elevationUnits,
        summary = summary,
    )

    fun onCardHeightChanged(isCardFullHeight: Boolean) {
        _cardFullHeight.value = isCardFullHeight
    }
}
