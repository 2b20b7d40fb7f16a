package com.galrotra.galrotra.sharing.presentation.receiver

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.galrotra.data.sharing.ShareType
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.receiver.fromlink.ReceiveSharedMarkupScreen
import com.galrotra.galrotra.sharing.presentation.receiver.fromlink.ReceiveSharedMarkupViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull

/**
 * Tells the receiver of a share link what was shared with them: the share is already accepted and kept
 * (SharingViewModel.resolveShareEntity). Markups, routes, folders and land areas show on the received-share screen
 * (ReceiveSharedMarkupScreen: keep or remove); a location session or nothing is named in a message.
 */
@AndroidEntryPoint(DialogFragment::class)
class SharingReceiverDialogFragment : Hilt_SharingReceiverDialogFragment() {

    private val sharingViewModel: SharingViewModel by activityViewModels()
    private val receiveViewModel: ReceiveSharedMarkupViewModel by viewModels()

    private val showsReceivedContent: Boolean
        get() = sharingViewModel.receiveStateInfo.value?.shareType.let { it != null && it != ShareType.LOCATION_SESSION }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (showsReceivedContent) return super.onCreateDialog(savedInstanceState)
        val info = sharingViewModel.receiveStateInfo.value
        val message = when (info?.shareType) {
            null -> getString(R.string.share_receive_nothing_message)
            else -> getString(R.string.share_receive_location_message)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.share_receive_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!showsReceivedContent) return null
        receiveViewModel.start(sharingViewModel.receiveStateInfo.filterNotNull())
        return ComposeView(requireContext()).apply {
            setContent { ReceiveSharedMarkupScreen(receiveViewModel, onExit = ::dismiss) }
        }
    }

    companion object {
        /** [isShowingWithFeatureFlag]: opened by a share link; [onReceiver]: after the receiver added their name. */
        fun newInstance(isShowingWithFeatureFlag: Boolean = false, onReceiver: Boolean = false) =
            SharingReceiverDialogFragment().apply {
                arguments = bundleOf("isShowingWithFeatureFlag" to isShowingWithFeatureFlag, "onReceiver" to onReceiver)
            }
    }
}
