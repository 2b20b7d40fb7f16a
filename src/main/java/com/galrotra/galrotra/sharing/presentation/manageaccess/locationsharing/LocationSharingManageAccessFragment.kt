package com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.galrotra.locationsharing.api.model.toLSAction
import dagger.hilt.android.AndroidEntryPoint

/** Who is in the location-sharing session (the deep link's or the share's), with adding, removing, ending and leaving. */
@AndroidEntryPoint(Fragment::class)
class LocationSharingManageAccessFragment : Hilt_LocationSharingManageAccessFragment() {
    companion object {
        private const val ARG_SESSION_ID = "location_sharing_session_id"
        private const val ARG_ACTION = "location_sharing_action"
        private const val ARG_ORIGIN = "location_sharing_origin"

        fun newInstance(sessionId: String, action: String? = null, marketingOrigin: String? = null) =
            LocationSharingManageAccessFragment().apply {
                arguments = bundleOf(ARG_SESSION_ID to sessionId, ARG_ACTION to action, ARG_ORIGIN to marketingOrigin)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LocationSharingManageAccessScreen(
                    action = arguments?.getString(ARG_ACTION)?.toLSAction(),
                    trackingOrigin = arguments?.getString(ARG_ORIGIN).orEmpty(),
                    onBackPressed = ::exit,
                )
            }
        }

    private fun exit() {
        if (!isAdded) return
        parentFragmentManager.commit { remove(this@LocationSharingManageAccessFragment) }
    }
}
