/*
 * Builds the upsell as a plain AlertDialog from its arguments. newInstance stores the sender's
 * name with three other values, and onCreateDialog reads the name into the message. Upgrade opens
 * the purchase screen through MainActivity, passing the upgrade label and a fixed analytics
 * source; the other button only closes the dialog.
 */
package com.galrotra.galrotra.sharing.presentation.receiver

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R

/**
 * A basic (free) member was sent a location share they can't receive: offers the upgrade (the purchase
 * screen) or lets it be.
 */
class LocationSharingBasicUserUpsellDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when no arguments were set, so the fragment has to come from
        // newInstance. A missing name becomes an empty string in the message.
        val sender = requireArguments().getString(ARG_SENDER).orEmpty()
        val upgrade = getString(R.string.share_receive_upsell_upgrade)
        // The upgrade label is read once, so the button and the purchase call get the same text.
        // If the host is not MainActivity, the tap just closes the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.share_receive_upsell_title)
            .setMessage(getString(R.string.share_receive_upsell_message, sender))
            .setPositiveButton(upgrade) { _, _ -> (activity as? MainActivity)?.startPurchaseActivity(null, upgrade, ANALYTICS_SOURCE) }
            .setNegativeButton(R.string.share_receive_no_name_skip, null)
            .create()
    }

    companion object {
        private const val ARG_SENDER = "senderDisplayName"
        /**
         * Every purchase started from this dialog is tagged with this source.
         */
        private const val ANALYTICS_SOURCE = "Location Sharing Receive"

        fun newInstance(senderDisplayName: String, profileImageUrl: String?, shareId: String, senderId: String) =
            LocationSharingBasicUserUpsellDialogFragment().apply {
                arguments = bundleOf(ARG_SENDER to senderDisplayName, "profileImageUrl" to profileImageUrl, "shareId" to shareId, "senderId" to senderId)
            }
    }
}
