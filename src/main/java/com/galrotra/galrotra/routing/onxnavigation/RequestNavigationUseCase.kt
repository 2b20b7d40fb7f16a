/*
 * Routes navigation requests either to an external navigation handler or to in-app turn-by-turn
 * navigation, both through NavigationRepositoryV2. A stored turn-by-turn preference is watched and
 * mapped to a nullable Boolean flow. A feature flag, combined with the viewer's paying or trial
 * status, gates in-app navigation. Waypoint requests first fetch the waypoint's coordinates from
 * the markup repository, and internal requests give each destination a subtitle: a city-and-state
 * address when online, formatted coordinates otherwise. All asynchronous work runs in the injected
 * scope, so requests are fire-and-forget and nothing is returned to callers.
 */
package com.galrotra.galrotra.routing.onxnavigation

import android.content.Context
import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.geometry.CoordinateFormat
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.displayInFormat
import com.galrotra.map.DestinationNameLocation
import com.galrotra.map.DestinationOrder
import com.galrotra.map.DestinationType
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import com.galrotra.map.withNewDestinationLocation
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.featurequery.toCityAndState
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import com.galrotra.search.searchby.impl.search.AddressesFromLocationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class RequestNavigationUseCase(
    private val navigationRepositoryV2: NavigationRepositoryV2,
    private val markupRepository: WrapperMarkupRepository,
    private val scope: CoroutineScope,
    private val preferencesDatasource: PreferencesDatasource,
    private val viewerRepository: ViewerRepository,
    private val context: Context,
    private val addressesFromLocation: AddressesFromLocationUseCase,
    private val connectivityRepository: ConnectivityRepository,
    private val splitSDKProvider: SplitSDKProvider
) {
    /**
     * Starts false, so userHasAccessToONXNavigation reports false until the flag fetch launched in
     * init completes.
     */
    private val _internalNavEnabled = MutableStateFlow(false)
    /**
     * Null means no choice is recorded or the stored value matches none of the known preference
     * strings; true means in-app navigation, false means external.
     */
    private val _userChoosesOnxNavigation : MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val userChoosesOnxNavigation: StateFlow<Boolean?> get() = _userChoosesOnxNavigation

    init {
        // Collects for as long as scope is active, comparing each stored value against the three
        // preference strings.
        scope.launch {
            preferencesDatasource.tbtNavMethod.collect { navMethod ->
                val choice = when (navMethod) {
                    // The explicit none choice and the else branch both yield null, so an
                    // unrecognized stored value looks the same as no choice.
                    context.getString(R.string.pref_navigation_tbt_choice_none) -> null
                    context.getString(R.string.pref_navigation_tbt_choice_onx) -> true
                    context.getString(R.string.pref_navigation_tbt_choice_external) -> false
                    else -> null
                }
                _userChoosesOnxNavigation.emit(choice)
            }
        }
        // Asks the datasource to load the stored choice; the result reaches the collector above
        // only if the datasource emits it through tbtNavMethod.
        preferencesDatasource.fetchTbtNavChoice()
        scope.launch {
            _internalNavEnabled.update {
                // Of the four lambdas, the second returns true without querying the flag; the
                // other three ask SplitSDKProvider.
                handleVerticalSpecificBehaviorAsync(
                    {
                        splitSDKProvider.fetchIsOnxInternalNavigationEnabled()
                    },
                    {
                        true
                    },
                    {
                        splitSDKProvider.fetchIsOnxInternalNavigationEnabled()
                    },
                    {
                        splitSDKProvider.fetchIsOnxInternalNavigationEnabled()
                    })
            }
        }
    }

    /**
     * Evaluated on every read, so it reflects the current flag value and viewer status; both must
     * be true.
     */
    val userHasAccessToONXNavigation: Boolean
        get() = _internalNavEnabled.value && viewerRepository.isViewerAPayingOrTrialUser()

    fun externalNavToPoint(navigateToPoint: NavigateToPoint) {
        navigationRepositoryV2.requestExternalNavigateToPoint(navigateToPoint)
    }

    fun externalNavToWaypoint(waypoint: Waypoint, origin: NavigateToOrigin) {
        scope.launch {
            // If the fetch fails or yields no point, no request is sent and the caller is not
            // told.
            markupRepository.fetchWaypointPoint(waypoint.uuid).getOrNull().let { point ->
                if (point != null) {
                    navigationRepositoryV2.requestExternalNavigateToPoint(NavigateToPoint(
                        destinationType = DestinationType.SINGLE_DESTINATION,
                        endPoint = point,
                        name = waypoint.name,
                        origin = origin))
                }
            }
        }
    }

    /**
     * Destinations are resolved one after another inside a single coroutine, and only then is one
     * internal request sent.
     */
    fun internalNavToPoint(navigateToPoint: NavigateToPoint) {
        scope.launch {

            // Fetch addresses from points
            val destinationPoints = navigateToPoint.destinationPoints.map { oldDestinationLocation ->
                val address = addressAtPoint(oldDestinationLocation.location)

                // Fall back to formatted coordinates when no address is available
                oldDestinationLocation.copy(locationSubtitle = address ?: formattedPoint(oldDestinationLocation.location))
            }

            // Replace the destination locations in the entire NavigateToPoint object
            val newNavigateToPoint = navigateToPoint.withNewDestinationLocation(destinationPoints)

            navigationRepositoryV2.requestInternalNavigateToPoint(newNavigateToPoint)
        }
    }

    private suspend fun addressAtPoint(point: ONXPoint?) : String? {
        if (point == null) return null
        // Skipping the lookup while offline returns null, which makes callers fall back to
        // formatted coordinates; the == true check also treats a null value as online.
        if (connectivityRepository.shouldBeConsideredOffline.value == true) return null

        // The trailing 1 limits the lookup to a single address near the coordinates.
        val addresses =  addressesFromLocation.invoke(point.latitude, point.longitude, 1)
        // The first result may be null when nothing is found, and toCityAndState is called on it
        // anyway, joining the parts with ", ".
        return addresses.firstOrNull().toCityAndState(", ")
    }

    private suspend fun formattedPoint(point: ONXPoint) : String {
        // The coordinate format is read from shared preferences, so the work is moved to the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            point.displayInFormat(
                true,
                CoordinateFormat.fromSharedPreferences(context)
            )
        }
    }

    fun internalNavToWaypoint(waypoint: Waypoint, origin: NavigateToOrigin) {
        scope.launch {
            // A failed or empty fetch ends the coroutine here, dropping the request.
            val point = markupRepository.fetchWaypointPoint(waypoint.uuid).getOrNull() ?: return@launch

            // Fall back to formatted coordinates when no address is available
            navigationRepositoryV2.requestInternalNavigateToPoint(
                NavigateToPoint(
                    destinationType = DestinationType.SINGLE_DESTINATION,
                    origin = origin,
                    destinationPoints = listOf(DestinationNameLocation(
                        name = waypoint.name,
                        locationSubtitle = addressAtPoint(point) ?: formattedPoint(point),
                        location = point,
                        destinationOrder = DestinationOrder.DEST_A)),
                    waypoints = listOf(point))
            )
        }
    }

    /**
     * A point takes precedence over a waypoint; if both are null, nothing happens.
     */
    fun externalNavToNavInfo(navigationInformation: NavigationInformation) {
        navigationInformation.navToPoint?.let {
            externalNavToPoint(it)
        } ?: navigationInformation.navToWaypoint?.let {
            externalNavToWaypoint(it, navigationInformation.origin)
        }
    }

    /**
     * Same precedence as externalNavToNavInfo, but it dispatches to the internal navigation paths.
     */
    fun internalNavToNavInfo(navigationInformation: NavigationInformation) {
        navigationInformation.navToPoint?.let {
            internalNavToPoint(it)
        } ?: navigationInformation.navToWaypoint?.let {
            internalNavToWaypoint(it, navigationInformation.origin)
        }
    }

    /**
     * Only persists the choice; userChoosesOnxNavigation changes once the datasource emits the new
     * value to the collector started in init.
     */
    fun userChoseNavigationType(choseOnx: Boolean) {
        scope.launch {
            preferencesDatasource.setTbtNavMethod(
                if (choseOnx) {
                    context.getString(R.string.pref_navigation_tbt_choice_onx)
                } else {
                    context.getString(R.string.pref_navigation_tbt_choice_external)
                }
            )
        }
    }

}
