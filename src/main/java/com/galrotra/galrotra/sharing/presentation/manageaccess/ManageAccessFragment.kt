/*
 * Hosts the manage-access Compose screen in a fragment and hides the host activity's toolbar while
 * the fragment is alive. newInstance packs the entity uuid and share type under fixed string keys,
 * and any reader of the arguments must use those exact keys. The toolbar is hidden in onResume and
 * shown again in onDestroy, but only when the activity implements the handle-interaction listener.
 * The screen's close callback runs exit, which removes this fragment and then triggers the
 * activity's back handling.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.galrotra.data.sharing.ShareType
import com.galrotra.galrotra.bottomsheet.AbstractBottomSheetFragment
import com.galrotra.galrotra.bottomsheet.hideToolbar
import com.galrotra.galrotra.bottomsheet.showToolbar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ManageAccessFragment : Hilt_ManageAccessFragment() {
    companion object {
        fun newInstance(shareEntityUuid: String, shareType: ShareType): ManageAccessFragment {
            return ManageAccessFragment().apply {
                arguments = bundleOf(
                    "share_entity_uuid" to shareEntityUuid,
                    "share_type" to shareType,
                )
            }
        }
    }

    /**
     * Returns null when the activity does not implement the listener, so callers using ?. skip
     * toolbar changes without failing.
     */
    private fun getHandleInteractionListener(): AbstractBottomSheetFragment.AbstractBottomSheetWithHandleInteractionListener? {
        return if (requireActivity() is AbstractBottomSheetFragment.AbstractBottomSheetWithHandleInteractionListener) {
            requireActivity() as AbstractBottomSheetFragment.AbstractBottomSheetWithHandleInteractionListener
        } else {
            null
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar is hidden again after returning from another
        // screen.
        getHandleInteractionListener()?.hideToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Frees the composition when the view's lifecycle is destroyed, so a recreated view
            // starts a fresh composition and does not leak the old one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ManageAccessScreen(onClose = ::exit)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is onDestroy, not onDestroyView, so the toolbar stays hidden while the fragment's
        // view is torn down but the fragment itself still exists.
        getHandleInteractionListener()?.showToolbar()
    }

    fun exit() {
        val activity = requireActivity()
        // The removal is scheduled, not executed at once, so it may finish after the back press
        // below is handled.
        activity.supportFragmentManager.commit {
            remove(this@ManageAccessFragment)
        }
        activity.onBackPressed()
    }
}
