/*
 * Shows an alert dialog built from a layout, offering an upgrade button and a decline control. On
 * attach it gets its listener from the host context, which must implement the provider interface.
 * Tapping upgrade reports a fixed source and the button's current label to that listener, then
 * dismisses; decline only dismisses.
 */
package com.galrotra.galrotra.offline.limit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galrotra.galrotra.R

class OfflineMapLimitDialogFragment : DialogFragment() {
    interface OnOfflineMapLimitDialogFragmentInteractionListener {
        fun onUpgrade(from: String, buttonText: String)
    }

    interface OnOfflineMapLimitDialogFragmentInteractionListenerProvider {
        fun getOnOfflineMapLimitDialogFragmentInteractionListener(): OnOfflineMapLimitDialogFragmentInteractionListener
    }

    /**
     * Set in onAttach from the host; while it is null, an upgrade tap only dismisses the dialog.
     */
    var interactionListener: OnOfflineMapLimitDialogFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host context that does not implement the provider makes attach throw, so the dialog
        // cannot be shown from such a host.
        if (context !is OnOfflineMapLimitDialogFragmentInteractionListenerProvider) {
            throw RuntimeException("$context must implement OnOfflineMapLimitDialogFragmentInteractionListener")
        }
        interactionListener = context.getOnOfflineMapLimitDialogFragmentInteractionListener()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        // The parent is null because the AlertDialog supplies the container through setView.
        val contentView = inflater.inflate(R.layout.fragment_offline_map_limit_dialog, null, false)
        builder.setView(contentView)
        builder.setCancelable(false)
        val dialog = builder.create()

        contentView.findViewById<Button>(R.id.offline_limit_upgrade_button)?.setOnClickListener {
            val buttonText = (it as Button).text.toString()
            interactionListener?.onUpgrade("Offline Upsell", buttonText)
            dialog.dismiss()
        }

        contentView.findViewById<View>(R.id.offline_limit_decline)?.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    companion object {
        fun newInstance(): OfflineMapLimitDialogFragment = OfflineMapLimitDialogFragment()
    }
}
