package com.galrotra.backcountry.trailhead.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galrotra.backcountry.common.ui.backcountryOverlayView
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewScreen
import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel
import dagger.hilt.android.AndroidEntryPoint

/** The trailhead flow shown over the map (MainActivity's overlay) for the trailhead its keys name: the trailhead's overview. */
@AndroidEntryPoint(Fragment::class)
class TrailheadFragment : Hilt_TrailheadFragment() {

    private val trailheadOverviewViewModel: TrailheadOverviewViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        backcountryOverlayView { exitFlow -> TrailheadOverviewScreen(trailheadOverviewViewModel, exitFlow = exitFlow) }

    companion object {
        /** The argument holding the flow's [TrailheadKeys], encoded. */
        const val ARG_KEYS = "trailhead_keys"

        fun newInstance(keys: TrailheadKeys): TrailheadFragment = TrailheadFragment().apply {
            arguments = bundleOf(ARG_KEYS to backcountrySerializer.encodeToString(TrailheadKeys.serializer(), keys))
        }
    }
}
