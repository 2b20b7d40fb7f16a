/*
 * Asks a receiver without a first name what to do, as a plain AlertDialog, and reports the choice
 * through the fragment result API on the parent manager instead of a callback. Either button sends
 * the same request key with a boolean, and the dialog closes after either one.
 */
package com.galrotra.galrotra.sharing.presentation.receiver

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.galrotra.galrotra.R

/**
 * Someone shares their location with a receiver who has no first name: asks them to add it (the result
 * "no_name_action_key" true, under "no_name_request_key") or to go on without it (false).
 */
class SharingReceiverNoNameDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing sender name becomes an empty string in the message.
        val sender = requireArguments().getString(ARG_SENDER).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.share_receive_no_name_title)
            .setMessage(getString(R.string.share_receive_no_name_message, sender))
            .setPositiveButton(R.string.share_receive_no_name_edit) { _, _ -> answer(true) }
            .setNegativeButton(R.string.share_receive_no_name_skip) { _, _ -> answer(false) }
            .create()
    }

    private fun answer(editProfile: Boolean) {
        // The listener must be registered on this same parent manager. A result with no listener
        // is held until one is set, and a newer result under the same key replaces it. Dismissing
        // by back or outside tap sends no result.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(ACTION_KEY to editProfile))
    }

    companion object {
        const val REQUEST_KEY = "no_name_request_key"
        const val ACTION_KEY = "no_name_action_key"
        private const val ARG_SENDER = "senderDisplayName"
        private const val ARG_PHOTO = "profileImageUrl"

        fun newInstance(senderDisplayName: String, profileImageUrl: String?) = SharingReceiverNoNameDialogFragment().apply {
            arguments = bundleOf(ARG_SENDER to senderDisplayName, ARG_PHOTO to profileImageUrl)
        }
    }
}
