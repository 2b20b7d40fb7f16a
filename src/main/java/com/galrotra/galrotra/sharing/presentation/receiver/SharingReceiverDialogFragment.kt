package com.galrotra.galrotra.sharing.presentation.receiver

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.galrotra.data.sharing.ShareType
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.presentation.SharingViewModel

/**
 * Tells the receiver of a share link what was shared with them: the share is already accepted and kept
 * (SharingViewModel.resolveShareEntity), this dialog names its kind and count.
 */
class SharingReceiverDialogFragment : DialogFragment() {

    private val sharingViewModel: SharingViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val info = sharingViewModel.receiveStateInfo.value
        val message = when (info?.shareType) {
            null -> getString(R.string.share_receive_nothing_message)
            ShareType.LOCATION_SESSION -> getString(R.string.share_receive_location_message)
            ShareType.COLLECTION -> getString(R.string.share_receive_folder_message, info.collection?.name.orEmpty())
            else -> {
                val count = info.markups.orEmpty().size + info.routes.orEmpty().size + (if (info.landArea != null) 1 else 0)
                resources.getQuantityString(R.plurals.share_receive_items_message, count, count)
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.share_receive_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        /** [isShowingWithFeatureFlag]: opened by a share link; [onReceiver]: after the receiver added their name. */
        fun newInstance(isShowingWithFeatureFlag: Boolean = false, onReceiver: Boolean = false) =
            SharingReceiverDialogFragment().apply {
                arguments = bundleOf("isShowingWithFeatureFlag" to isShowingWithFeatureFlag, "onReceiver" to onReceiver)
            }
    }
}
