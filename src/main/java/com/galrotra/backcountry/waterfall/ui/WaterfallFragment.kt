/*
 * Hosts the waterfall overview screen inside the backcountry overlay view. newInstance serializes
 * WaterfallKeys into the fragment's arguments under ARG_KEYS. Route taps are sent to the hosting
 * activity only when it implements BackcountryContentFlowLauncher; otherwise they are dropped. The
 * exit callback comes from the overlay and is passed through to the screen.
 */
package com.galrotra.backcountry.waterfall.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galrotra.backcountry.common.domain.BackcountryContentFlowLauncher
import com.galrotra.backcountry.common.ui.backcountryOverlayView
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.backcountry.waterfall.ui.overview.WaterfallOverviewScreen
import com.galrotra.backcountry.waterfall.ui.overview.WaterfallOverviewViewModel
import dagger.hilt.android.AndroidEntryPoint

/** The waterfall flow shown over the map (MainActivity's overlay) for the waterfall its keys name: the waterfall's overview. */
@AndroidEntryPoint(Fragment::class)
class WaterfallFragment : Hilt_WaterfallFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration
     * changes.
     */
    private val waterfallOverviewViewModel: WaterfallOverviewViewModel by viewModels()

    /**
     * The overlay supplies exitFlow; the safe cast means a host that is not a flow launcher
     * ignores route taps instead of crashing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        backcountryOverlayView { exitFlow ->
            WaterfallOverviewScreen(
                waterfallOverviewViewModel, exitFlow = exitFlow,
                openSummerRoute = { keys -> (activity as? BackcountryContentFlowLauncher)?.launchActivityDetailsFlow(keys) },
                openSkiRoute = { navigation -> (activity as? BackcountryContentFlowLauncher)?.launchSkiTourFlow(navigation) },
            )
        }

    companion object {
        /** The argument holding the flow's [WaterfallKeys], encoded. */
        const val ARG_KEYS = "waterfall_keys"

        /**
         * The keys travel as a serialized string so they fit in a Bundle; the fragment's arguments
         * are also the default source of its view models' SavedStateHandle.
         */
        fun newInstance(keys: WaterfallKeys): WaterfallFragment = WaterfallFragment().apply {
            arguments = bundleOf(ARG_KEYS to backcountrySerializer.encodeToString(WaterfallKeys.serializer(), keys))
        }
    }
}
