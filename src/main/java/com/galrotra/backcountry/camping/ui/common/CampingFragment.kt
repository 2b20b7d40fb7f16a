package com.galrotra.backcountry.camping.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galrotra.backcountry.common.ui.backcountryOverlayView
import com.galrotra.backcountry.camping.domain.model.CampingKeys
import com.galrotra.backcountry.camping.ui.campground.CampgroundOverviewScreen
import com.galrotra.backcountry.camping.ui.campground.CampgroundOverviewViewModel
import com.galrotra.backcountry.common.util.backcountrySerializer
import dagger.hilt.android.AndroidEntryPoint

/**
 * The camping flow shown over the map (MainActivity's overlay) for the campground its keys name:
 * the campground's overview; a reservation link opens in the browser; the flow closes with back.
 */
@AndroidEntryPoint(Fragment::class)
class CampingFragment : Hilt_CampingFragment() {

    private val campgroundOverviewViewModel: CampgroundOverviewViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        backcountryOverlayView { exitFlow -> CampgroundOverviewScreen(campgroundOverviewViewModel, ::openReservationUrl, exitFlow = exitFlow) }

    private fun openReservationUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        /** The argument holding the flow's [CampingKeys], encoded. */
        const val ARG_KEYS = "camping_keys"

        fun newInstance(keys: CampingKeys): CampingFragment = CampingFragment().apply {
            arguments = bundleOf(ARG_KEYS to backcountrySerializer.encodeToString(CampingKeys.serializer(), keys))
        }
    }
}
