/*
 * Base fragment for location-sharing screens that waits for the MVP flag to first turn true, then
 * runs two collectors tied to the view lifecycle and offers a way to open a member's profile card.
 * While the view is at least STARTED, each session-initiated emission switches driving mode to
 * follow the sharing session. While it is RESUMED, each non-empty member list seen in
 * LOCATION_SHARING map mode with no active track requests a fit-all-members animation. The view
 * models are activity-scoped, so their state is shared with the host activity and sibling
 * fragments.
 */
package com.galrotra.galrotra.sharing.presentation.location

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.feature.locationsharing.GlsMapAnimationViewModel
import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.map.MapViewMode
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.drivingmode.viewmodels.DrivingModeViewModel
import com.galrotra.galrotra.tracks.TrackViewModel
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccess
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccessFactory
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.locationsharing.profilecard.showProfileCard
import com.galrotra.galrotra.map.MapViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
abstract class LocationSharingFragment : Hilt_LocationSharingFragment() {

    @Inject
    lateinit var locationSharingFeatureAccessFactory: LocationSharingFeatureAccessFactory

    val mapViewModel: MapViewModel by activityViewModels()
    val locationSharingSessionViewModel: LocationSharingSessionViewModel by activityViewModels()
    internal val glsMapAnimationViewModel: GlsMapAnimationViewModel by activityViewModels()
    val drivingModeViewModel: DrivingModeViewModel by activityViewModels()
    val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()
    val trackViewModel: TrackViewModel by activityViewModels()

    /**
     * Lazy so the injected factory is only read after injection; the gate is created once per
     * fragment instance, on the first profile-card request.
     */
    private val glsProfileCardFeatureAccess by lazy {
        locationSharingFeatureAccessFactory.create(
            LocationSharingFeatureAccess.Companion.LocationSharingFeatureAccessType.GLS_PROFILE_CARD
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once the MVP is enabled, follow the location sharing session in driving mode whenever a session is initiated.
        val sessionInitiatedFlow = locationSharingSessionViewModel.isMvpEnabledFlow
            .filter { it }.take(1).transformLatest {
                // Because take(1) completes upstream after the first true, this block runs once
                // and then forwards sessionInitiated for as long as it is collected; if the flag
                // never becomes true, nothing is ever emitted.
                emitAll(locationSharingSessionViewModel.sessionInitiated)
            }
        val sessionLifecycleOwner = viewLifecycleOwner
        sessionLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return,
            // re-subscribing from the MVP check each time.
            sessionLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionInitiatedFlow.collect {
                    drivingModeViewModel.setDrivingFollowMode(DrivingModeState.FOLLOW_LOCATION_SHARING_SESSION)
                }
            }
        }

        // While in the location sharing map, fit all members in view unless there is an active track
        val membersFlow = locationSharingSessionViewModel.isMvpEnabledFlow
            .filter { it }.take(1).transformLatest {
                // The bottom-sheet value is ignored and distinctUntilChanged drops repeats of the
                // same mode, so sheet toggles alone do not re-emit; combine still waits until both
                // flows have produced a value.
                emitAll(combine(mapViewModel.mapViewMode, bottomNavigationViewModel.isBottomSheetOpen) { mapViewMode, _ ->
                    mapViewMode
                }.distinctUntilChanged().transformLatest { mapViewMode ->
                    val flow: Flow<List<LocationSharingMember>> = when (mapViewMode) {
                        // transformLatest cancels the previous member collection on every mode
                        // change, so leaving LOCATION_SHARING switches to emptyFlow and stops fit
                        // requests.
                        MapViewMode.LOCATION_SHARING -> {
                            // hasActiveTrack is checked on each member emission, so a track that
                            // starts later suppresses further fits without re-subscribing.
                            locationSharingSessionViewModel.membersState
                                .filter { !trackViewModel.hasActiveTrack() }
                                .filter { it.isNotEmpty() }
                        }
                        else -> emptyFlow()
                    }
                    emitAll(flow)
                })
            }
        val membersLifecycleOwner = viewLifecycleOwner
        membersLifecycleOwner.lifecycleScope.launch {
            // Fit requests are made only while RESUMED, a narrower window than the driving-mode
            // collector uses.
            membersLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                membersFlow.collect {
                    glsMapAnimationViewModel.onAnimation(GlsMapAnimationViewModel.AnimationRequest.FitAllMembers)
                }
            }
        }
    }

    /**
     * Runs in the activity's scope, so the check can finish after this fragment's view is gone;
     * the cast throws if the host is not MainActivity.
     */
    fun showProfileCard(memberId: String) {
        (requireActivity() as MainActivity).also { mainActivity ->
            mainActivity.lifecycleScope.launch {
                // An empty gate flow or a false value counts as no access, and then neither the
                // pan nor the card happens.
                if (glsProfileCardFeatureAccess.hasFeatureAccess.firstOrNull() == true) {
                    // The map pans to the member before the card is shown.
                    glsMapAnimationViewModel.onAnimation(GlsMapAnimationViewModel.AnimationRequest.PanAndZoom(memberId))
                    showProfileCard(memberId, mainActivity.supportFragmentManager) { fragment ->
                        mainActivity.showFragment(
                            fragment,
                            "profile_card_fragment"
                        )
                    }
                }
            }
        }
    }
}
