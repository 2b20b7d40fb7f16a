/*
 * Shows an alert dialog whose title, message and positive button text come from string resource
 * ids in the fragment arguments; newInstance stores them under fixed keys that onCreateDialog
 * reads back, so both key sets must match.
 */
package com.galrotra.galrotra.offline.create.ui

import android.app.Dialog
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.galrotra.galrotra.R

class OfflineMapDialogFragment() : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments all three fall back to R.string.error; a present Bundle missing a key
        // gives getInt's 0 instead.
        val titleRes = arguments?.getInt("TitleKey") ?: R.string.error
        val messageRes: Int = arguments?.getInt("MessageKey") ?: R.string.error
        val buttonTextRes: Int = arguments?.getInt("ButtonTextKey") ?: R.string.error
        return AlertDialog.Builder(requireContext())
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(buttonTextRes, null)
            .create()
    }

    companion object {
        fun newInstance(@StringRes title: Int, @StringRes message: Int, @StringRes buttonText: Int): OfflineMapDialogFragment {
            val args = Bundle()
            args.putInt("TitleKey", title)
            args.putInt("MessageKey", message)
            args.putInt("ButtonTextKey", buttonText)
            return OfflineMapDialogFragment().apply {
                this.arguments = args
            }
        }
    }
}
