/*
 * Builds a modal dialog whose upgrade button reports an upgrade request to the hosting context and
 * whose decline button just closes it. onAttach must bind the host as
 * SubscriptionTierUpdateListener before onCreateDialog wires the buttons, so that the upgrade
 * click can forward a fixed source label and the button's caption.
 */
package com.galrotra.galrotra.photo.limit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.subscription.SubscriptionTierUpdateListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class AddPhotoLimitDialogFragment : Hilt_AddPhotoLimitDialogFragment() {

    @Inject
    lateinit var viewerRepository: ViewerRepository
    var interactionListener: SubscriptionTierUpdateListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that lacks the listener fails at attach time instead of silently dropping upgrade
        // clicks later.
        if (context is SubscriptionTierUpdateListener) {
            interactionListener = context
        } else {
            throw RuntimeException("$context must implement SubscriptionTierUpdateListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(requireContext())

        val dialogLayout = LayoutInflater.from(context)
            .inflate(R.layout.fragment_add_photo_limit_dialog, null, false)
        dialogBuilder.setView(dialogLayout)
        // Back presses and outside taps are ignored, so only the two buttons close the dialog.
        dialogBuilder.setCancelable(false)
        val dialog = dialogBuilder.create()

        val upgradeButton = dialogLayout.findViewById<Button>(R.id.add_photo_limit_upgrade_button)
        upgradeButton?.setOnClickListener {
            // The caption is read from the clicked button, so the reported text is whatever the
            // layout shows.
            interactionListener?.onUpgrade("Add Photo Upsell", (it as Button).text.toString())
            dialog.dismiss()
        }
        dialogLayout.findViewById<View>(R.id.add_photo_limit_decline)?.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    companion object {
        fun newInstance(): AddPhotoLimitDialogFragment = AddPhotoLimitDialogFragment()
    }
}
