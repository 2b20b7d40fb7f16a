/*
 * Shows the Compose welcome screen and turns the user's pick of a landing destination into a
 * request on one of several activity-scoped view models. Clicks come back through the listener
 * methods. Each pick first pops this screen with a back press. It then asks the matching view
 * model to open the feature and finally records a selection analytics event. The full tour is the
 * exception: it sends its own tutorial event and skips the general one.
 */
package com.galrotra.galrotra.onboarding.fragments

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.analyticsevents.external.WelcomeScreenSelectionEvent
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.onboarding.compose.WelcomeScreen
import com.galrotra.galrotra.onboarding.compose.WelcomeScreenConfig
import com.galrotra.galrotra.onboarding.compose.WelcomeScreenListener
import com.galrotra.galrotra.onboarding.data.LandingDestinations
import com.galrotra.galrotra.onboarding.data.getDefaultTextResource
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseComposeFragment::class)
class WelcomeScreenFragment : Hilt_WelcomeScreenFragment(), WelcomeScreenListener {

    /**
     * These four are scoped to the activity, so the requests made here reach the same instances
     * the activity and the other screens observe.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()
    private val basemapSelectionViewModel: BasemapSelectionViewModel by activityViewModels()
    private val weatherViewModel: WeatherViewModel by activityViewModels()

    /**
     * Filled in by Hilt during attach and invoked as a function to record each analytics event.
     */
    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    /** The view models are looked up while attached: a destination closes this screen before it asks them. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Building the list reads each delegated property, which resolves it. The list itself is
        // thrown away.
        listOf(mainActivityViewModel, bottomNavigationViewModel, basemapSelectionViewModel, weatherViewModel)
    }

    @Composable
    override fun FragmentContent() {
        // Passes string resource ids rather than resolved text, so the composable resolves them
        // against its own context.
        val config = WelcomeScreenConfig(
            screenTitle = R.string.welcome_screen_title,
            screenSubtitle = R.string.welcome_screen_subtitle,
            destinations = getAppSpecificDestinations(),
            primaryButtonText = R.string.welcome_screen_button_text
        )

        // Handing over this fragment as the listener routes every click back to
        // onDestinationClicked and onBottomSheetClosed.
        WelcomeScreen(config = config, listener = this)
    }

    /**
     * Each vertical gets six destinations, and every list ends with FullTour and contains Map and
     * ThreeDimension. Backcountry has FilterAdventure where the others have TrackActivities, and
     * hunt leads with Layers and Weather.
     */
    fun getAppSpecificDestinations(): List<LandingDestinations> {
        return handleVerticalSpecificBehavior(
            hunt = {
                listOf(
                    LandingDestinations.Layers,
                    LandingDestinations.Weather,
                    LandingDestinations.Map,
                    LandingDestinations.ThreeDimension,
                    LandingDestinations.TrackActivities,
                    LandingDestinations.FullTour
                )
            },
            offroad = {
                listOf(
                    LandingDestinations.GuidedTrails,
                    LandingDestinations.SaveOfflineMaps,
                    LandingDestinations.Map,
                    LandingDestinations.ThreeDimension,
                    LandingDestinations.TrackActivities,
                    LandingDestinations.FullTour
                )
            },
            backcountry = {
                listOf(
                    LandingDestinations.GuidedTrails,
                    LandingDestinations.SaveOfflineMaps,
                    LandingDestinations.Map,
                    LandingDestinations.ThreeDimension,
                    LandingDestinations.FilterAdventure,
                    LandingDestinations.FullTour
                )
            },
            fish = {
                listOf(
                    LandingDestinations.GuidedTrails,
                    LandingDestinations.SaveOfflineMaps,
                    LandingDestinations.Map,
                    LandingDestinations.ThreeDimension,
                    LandingDestinations.TrackActivities,
                    LandingDestinations.FullTour
                )
            }
        )
    }

    override fun onDestinationClicked(destination: LandingDestinations) {
        // Dismisses the screen before dispatching, so the feature opens on whatever the back press
        // returns to.
        onBottomSheetClosed()
        when (destination) {
            LandingDestinations.Layers -> mainActivityViewModel.requestMapLayers()
            LandingDestinations.GuidedTrails -> bottomNavigationViewModel.openDiscover()
            LandingDestinations.Import -> bottomNavigationViewModel.openMyContent()
            // Both destinations open the same activities request.
            LandingDestinations.FilterAdventure,
            LandingDestinations.PropertyBoundaries -> mainActivityViewModel.requestActivities()
            LandingDestinations.Weather -> weatherViewModel.displayWeatherBottomSheet()
            LandingDestinations.SaveOfflineMaps -> bottomNavigationViewModel.openOfflineMaps()
            LandingDestinations.TrackActivities -> bottomNavigationViewModel.openGoAndTrack()
            // 3D first switches the map mode, then opens the basemap picker. TrailTerrain only
            // opens the picker.
            LandingDestinations.ThreeDimension -> {
                mainActivityViewModel.request3DMode()
                basemapSelectionViewModel.presentBasemapExperience()
            }
            LandingDestinations.TrailTerrain -> basemapSelectionViewModel.presentBasemapExperience()
            // Returning here skips the shared event below, so a full tour is recorded once, with
            // the tutorial feature label.
            LandingDestinations.FullTour -> {
                onFullTourClicked()
                return
            }
            else -> Unit
        }
        // If the fragment is already detached after the back press, context is null and no event
        // is sent.
        context?.let {
            // A destination's own text wins. Without it, the label falls back to its default
            // string resource.
            val requestedAction = destination.text ?: it.getString(destination.getDefaultTextResource())
            send(
                WelcomeScreenSelectionEvent(
                    requestedAction = requestedAction,
                    requestedFeature = it.getString(R.string.welcome_screen_analytics_feature)
                )
            )
        }
    }

    fun onFullTourClicked() {
        send(
            WelcomeScreenSelectionEvent(
                requestedAction = getString(R.string.welcome_screen_button_text),
                requestedFeature = getString(R.string.welcome_screen_analytics_tutorial)
            )
        )
    }

    /**
     * Goes through the activity's back dispatcher, so registered back callbacks run. Without an
     * activity, nothing happens.
     */
    override fun onBottomSheetClosed() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
