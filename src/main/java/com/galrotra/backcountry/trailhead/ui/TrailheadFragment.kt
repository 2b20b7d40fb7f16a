/*
 * Hosts the trailhead overview as a map overlay fragment made through newInstance, which stores
 * the encoded TrailheadKeys under ARG_KEYS. The overview and analytics view models are both scoped
 * to this fragment. Route taps go to the host's flow launcher. The route builder first leaves this
 * flow and then asks MainActivity to open its fragment. Weather uses the trailhead location from
 * the overview state, and section views are reported through the analytics view model.
 */
package com.galrotra.backcountry.trailhead.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galrotra.backcountry.common.domain.BackcountryContentFlowLauncher
import com.galrotra.backcountry.common.ui.backcountryOverlayView
import com.galrotra.galrotra.MainActivity
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.ui.analytics.TrailheadAnalyticsViewModel
import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewScreen
import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel
import dagger.hilt.android.AndroidEntryPoint

/** The trailhead flow shown over the map (MainActivity's overlay) for the trailhead its keys name: the trailhead's overview,
 * whose routes open their details. */
@AndroidEntryPoint(Fragment::class)
class TrailheadFragment : Hilt_TrailheadFragment() {

    private val trailheadOverviewViewModel: TrailheadOverviewViewModel by viewModels()
    private val analyticsViewModel: TrailheadAnalyticsViewModel by viewModels()

    /**
     * exitFlow runs before the route builder is requested, so this flow is left first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        backcountryOverlayView { exitFlow ->
            TrailheadOverviewScreen(
                trailheadOverviewViewModel,
                exitFlow = exitFlow,
                openSummerRoute = { keys -> launcher?.launchActivityDetailsFlow(keys) },
                openSkiRoute = { navigation -> launcher?.launchSkiTourFlow(navigation) },
                launchRouteBuilder = {
                    exitFlow()
                    (activity as? MainActivity)?.setRouteBuilderFragment()
                },
                onWeatherClicked = ::showWeather,
                onSectionViewed = SectionViewedCallback(analyticsViewModel),
            )
        }

    /** The weather forecast sheet for the trailhead's place. */
    private fun showWeather() {
        // Nothing happens until the trailhead's location is known, or when the host is not
        // MainActivity.
        val point = trailheadOverviewViewModel.state.value.offlineContent?.location ?: return
        val weather = (activity as? MainActivity)?.weatherViewModel ?: return
        weather.downloadAndSaveWeather(true, point.latitude, point.longitude)
        // The sheet is shown right after the weather download for the point is requested.
        weather.displayWeatherBottomSheet()
    }

    /** The app's launcher of backcountry flows (MainActivity), which opens a route's details. */
    private val launcher get() = activity as? BackcountryContentFlowLauncher

    companion object {
        /** The argument holding the flow's [TrailheadKeys], encoded. */
        const val ARG_KEYS = "trailhead_keys"

        fun newInstance(keys: TrailheadKeys): TrailheadFragment = TrailheadFragment().apply {
            // The keys travel as one encoded string in the fragment's arguments.
            arguments = bundleOf(ARG_KEYS to backcountrySerializer.encodeToString(TrailheadKeys.serializer(), keys))
        }
    }
}
