/*
 * Hosts the peak overview as a map overlay fragment. newInstance encodes the PeakKeys into the
 * ARG_KEYS argument. The fragment-scoped PeakOverviewViewModel decodes them from its
 * SavedStateHandle, so a fragment made any other way fails when that model is first built.
 */
package com.galrotra.backcountry.peak.ui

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
import com.galrotra.backcountry.peak.domain.model.PeakKeys
import com.galrotra.backcountry.peak.ui.overview.PeakOverviewScreen
import com.galrotra.backcountry.peak.ui.overview.PeakOverviewViewModel
import dagger.hilt.android.AndroidEntryPoint

/** The peak flow shown over the map (MainActivity's overlay) for the peak its keys name: the peak's overview. */
@AndroidEntryPoint(Fragment::class)
class PeakFragment : Hilt_PeakFragment() {

    /**
     * Scoped to this fragment, so it survives configuration changes and is cleared, along with its
     * map highlight, only when the fragment goes for good.
     */
    private val peakOverviewViewModel: PeakOverviewViewModel by viewModels()

    /**
     * Route taps go to the host activity only when it implements BackcountryContentFlowLauncher;
     * with any other host they do nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        backcountryOverlayView { exitFlow ->
            PeakOverviewScreen(
                peakOverviewViewModel, exitFlow = exitFlow,
                openSummerRoute = { keys -> (activity as? BackcountryContentFlowLauncher)?.launchActivityDetailsFlow(keys) },
                openSkiRoute = { navigation -> (activity as? BackcountryContentFlowLauncher)?.launchSkiTourFlow(navigation) },
            )
        }

    companion object {
        /** The argument holding the flow's [PeakKeys], encoded. */
        const val ARG_KEYS = "peak_keys"

        fun newInstance(keys: PeakKeys): PeakFragment = PeakFragment().apply {
            // The keys travel as one encoded string in the fragment's arguments, which is the form
            // the view model reads back.
            arguments = bundleOf(ARG_KEYS to backcountrySerializer.encodeToString(PeakKeys.serializer(), keys))
        }
    }
}
