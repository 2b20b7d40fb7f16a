/*
 * Shows a dialog that confirms an activated subscription status, with its image, title, message
 * and button text taken from an activity-scoped view model. `newInstance` packs the level and
 * flags into the fragment arguments, and `onCreateView` reads them back. `onCreateView` then
 * starts collecting `statusToShow` into `bindViews`, and only after that asks the view model for
 * elite-trial data. Its button dismisses the dialog and notifies `interactionListener`. Any
 * dismissal of a trial dialog sends an analytics event.
 */
package com.galrotra.galrotra.purchase.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.FragmentPurchaseCompleteDialogBinding
import com.galrotra.galrotra.purchase.ui.viewmodel.StatusActivatedData
import com.galrotra.galrotra.purchase.ui.viewmodel.StatusActivatedViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(HiltBaseDialogWrapperFragment::class)
class StatusActivatedDialogFragment : Hilt_StatusActivatedDialogFragment<FragmentPurchaseCompleteDialogBinding>() {
    lateinit var dialogView: View

    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    /**
     * Scoped to the host activity, so the same view model instance is shared with the activity's
     * other fragments and outlives this dialog.
     */
    private val statusActivatedViewModel: StatusActivatedViewModel by activityViewModels()

    private var isAutosubscribe = false

    private var purchaseLevel: Subscription.Level? = null

    // Pass boolean to decide if this is trial
    private var isTrial = false

    /**
     * Held only in this field and not in the arguments, so a recreated fragment starts with null
     * here, and `onDismissed` is skipped until the caller sets it again.
     */
    var interactionListener: OnStatusActivatedDialogFragmentInteractionListener? = null

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentPurchaseCompleteDialogBinding {
        return FragmentPurchaseCompleteDialogBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The shown view is the bound one, so bindViews fills what the user sees.
        dialogView = requireNotNull(super.onCreateView(inflater, container, savedInstanceState))
        // With no arguments, `purchaseLevel` stays null and `isTrial` stays false.
        arguments?.let {
            purchaseLevel = it.getParcelable(PURCHASE_TYPE)
            isTrial = it.getBoolean(IS_TRIAL, false)
        }
        val dataToShow = statusActivatedViewModel.statusToShow
        // Tied to the fragment's lifecycle rather than the view's, so each new emission rebinds
        // the views until the fragment is destroyed.
        lifecycleScope.launch {
            dataToShow.collect { bindViews(it) }
        }
        isAutosubscribe = arguments?.getBoolean(AUTOSUBSCRIBE) ?: false

        // A missing key or null arguments both come out false here.
        val isEliteTrial = arguments?.getBoolean(IS_ELITE_TRIAL) == true
        if (isEliteTrial) {
            statusActivatedViewModel.setEliteTrialData()
        }
        return dialogView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for every dismissal path, including the button in `bindViews`, but only when
        // the trial flag was passed as true.
        if (isTrial) send.invoke(AnalyticsEvent.TrialModalDismissed)
    }

    fun bindViews(data: StatusActivatedData) {
        // If the binding is null, the emitted data is dropped without touching any view.
        viewBinding?.run {
            purchaseCompleteImage.setImageResource(data.image)
            purchaseCompleteTitle.text = data.title
            purchaseCompleteMessage.text = data.message
            purchaseCompleteButton.text = data.buttonText
            // Each emission replaces the click listener. `dismissAllowingStateLoss` lets the
            // dismissal go ahead even after the host has saved its state, and the listener is
            // notified afterwards.
            purchaseCompleteButton.setOnClickListener {
                dismissAllowingStateLoss()
                interactionListener?.onDismissed()
            }
        }
    }

    companion object {
        private const val PURCHASED_STATE = "PurchasedState"
        private const val PURCHASED_SECOND_STATE = "PurchasedSecondState"
        private const val DAYS_LEFT = "DaysLeft"
        private const val PURCHASE_TYPE = "PurchaseType"
        private const val IS_TRIAL = "IsTrial"
        private const val AUTOSUBSCRIBE = "Autosubscribe"
        private const val IS_ELITE_TRIAL = "IsEliteTrial"

        fun newInstance(
            purchasedState: String? = null,
            purchasedSecondState: String? = null,
            daysLeft: Int? = null,
            autoSubscribe: Boolean = false,
            isEliteTrial: Boolean = false,
            isTrial: Boolean = false,
            level: Subscription.Level
        ): StatusActivatedDialogFragment {
            // The bundle is built inside `also`, so it is attached as `arguments` before the
            // instance is returned.
            return StatusActivatedDialogFragment().also {
                Bundle().apply {
                    Timber.tag("Purchase").d("Level: $level")
                    Timber.tag("Purchase").d("is Trial: $isTrial")
                    putParcelable(PURCHASE_TYPE, level)
                    putBoolean(IS_TRIAL, isTrial)
                    purchasedState?.let { putString(PURCHASED_STATE, it) }
                    purchasedSecondState?.let { putString(PURCHASED_SECOND_STATE, it) }
                    // The key is written only for a non-null value, so "no days given" stays
                    // distinct from zero.
                    daysLeft?.let { putInt(DAYS_LEFT, it) }
                    putBoolean(AUTOSUBSCRIBE, autoSubscribe)
                    putBoolean(IS_ELITE_TRIAL, isEliteTrial)
                    it.arguments = this
                }
            }
        }
    }

    /**
     * Implemented by the caller and assigned to `interactionListener`.
     */
    interface OnStatusActivatedDialogFragmentInteractionListener {

        /**
         * Called when the dialog is dismissed
         */
        fun onDismissed()
    }
}
