package com.galrotra.galrotra.routing.routebuilder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.routing.routebuilder.model.RouteBuilderEvent
import com.galrotra.galrotra.routing.routebuilder.usecase.ProvideRouteSketcherUseCase
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.offroute.domain.model.OffrouteWaypoint
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.usercreatedcontent.domain.repository.RouteRepository
import com.usercreatedcontent.domain.usecase.route.GenerateRouteBoundsUseCase
import com.usercreatedcontent.domain.usecase.route.GenerateULIDUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The route builder's state, shared by the map host (taps) and the deep links. While the builder is
 * active it takes the map's taps: each becomes a [RouteBuilderEvent.Tap] for the builder screen, which
 * hands it back to [onTap]: the route sketcher picks what was tapped and the state takes the pick.
 * Points are joined straight ([RouteBuilderDrawMode.PointDraw]); save stores the route as the user's.
 */
@HiltViewModel
class RouteBuilderViewModel @Inject constructor(
    mapRepository: MapRepository,
    private val routeRepository: RouteRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    private val routeSketcher = ProvideRouteSketcherUseCase(mapRepository)

    private val _state = MutableStateFlow(RouteBuilderState())
    internal val state: StateFlow<RouteBuilderState> = _state.asStateFlow()

    private val _events = MutableSharedFlow<RouteBuilderEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    internal val events: SharedFlow<RouteBuilderEvent> = _events.asSharedFlow()

    private val _closed = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    /** The builder has finished: its screen closes, and a saved route's details (its id; null when cancelled) open. */
    internal val closed: SharedFlow<String?> = _closed.asSharedFlow()

    /** A map tap at ([x], [y]): taken (true) while the builder is active, else left to the map (false). */
    fun handleMapTap(x: Float, y: Float): Boolean {
        if (!_state.value.builderActive) return false
        _events.tryEmit(RouteBuilderEvent.Tap(x, y))
        return true
    }

    /** Starts a new route, from [start] (the user's position, when known) to [routeTo]'s point when given. */
    fun start(routeTo: RouteToState?, start: ONXPoint?) {
        val points = listOfNotNull(start, routeTo?.point).map { OffrouteWaypoint(it, OffrouteWaypoint.getSnapRadiusFromBoolean(false)) }
        _state.value = RouteBuilderState(name = defaultRouteName(), builderActive = true, drawMode = RouteBuilderDrawMode.PointDraw)
        viewModelScope.launch {
            routeSketcher().start { routeSketcher().updateLayer(_state.value.toMapPreview()) }
            if (points.isNotEmpty()) update(_state.value.copy(points = points).withUndoHistoryPoints(points))
        }
    }

    internal fun onTap(x: Float, y: Float) {
        viewModelScope.launch {
            val picks = routeSketcher().onSingleTap(x, y)
            var changed: List<OffrouteWaypoint>? = null
            val next = _state.value.withNextUserPick(picks, snapDrawMode = false) { changed = it }
            update(changed?.let { next.withUndoHistoryPoints(it) } ?: next)
        }
    }

    fun undo() = update(_state.value.undo())

    fun deleteSelected() = update(_state.value.deleteSelected().let { it.withUndoHistoryPoints(it.points) })

    fun setName(name: String) = update(_state.value.copy(name = name))

    /** Stores the route (two points at least) as the user's, queued for upload, and closes the builder. */
    fun save() {
        val current = _state.value
        if (current.points.size < 2) return
        viewModelScope.launch {
            val route = current.routeCreationOffline(GenerateULIDUseCase(), userRepository.currentUserIdOrEmpty, GenerateRouteBoundsUseCase())
            routeRepository.upsertRoute(route)
            close(route.contentItemId)
        }
    }

    /** Leaves the builder without saving. */
    fun cancel() {
        if (_state.value.builderActive) close()
    }

    private fun close(savedRouteId: String? = null) {
        routeSketcher().stop()
        _state.value = RouteBuilderState()
        _closed.tryEmit(savedRouteId)
    }

    private fun update(newState: RouteBuilderState) {
        val locations = newState.points.map { it.location.toPoint() }
        val meters = locations.zipWithNext().sumOf { (a, b) -> TurfMeasurement.distance(a, b, TurfConstants.UNIT_METERS) }
        _state.value = newState.copy(totalRouteDistance = meters.toFloat().takeIf { locations.size > 1 })
        routeSketcher().updateLayer(_state.value.toMapPreview())
    }
}
