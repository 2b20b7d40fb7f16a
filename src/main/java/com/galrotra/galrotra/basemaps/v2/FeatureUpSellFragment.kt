/*
 * Shows a dialog that upsells a feature, reading the FeatureSet from its arguments to fill the
 * title and body and to wire the upgrade and decline buttons. Declining, cancelling and upgrading
 * all pass through handleAnalyticsEventWithConnectivity, which sends an analytics event only when
 * two separate connectivity sources both report a connection. Upgrading then pops the parent back
 * stack and opens PurchaseActivity for a result. Instances come from newInstance, because
 * onCreateDialog throws without the feature argument and the two events are set nowhere else.
 */
package com.galrotra.galrotra.basemaps.v2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.base.ViewBindingDialogFragment
import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.feature.connectivity.ConnectivityViewModel
import com.galrotra.galrotra.databinding.FragmentLeafOffMapsUpsellBinding
import com.galrotra.galrotra.purchase.ui.PurchaseActivity
import com.galrotra.galrotra.utils.Notifications
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ViewBindingDialogFragment::class)
class FeatureUpSellFragment : Hilt_FeatureUpSellFragment<FragmentLeafOffMapsUpsellBinding>() {

    @Inject
    lateinit var sendAnalyticsEventUseCase: SendAnalyticsEventUseCase

    /**
     * Scoped to the hosting activity, so its offline flag is shared with other screens of that
     * activity.
     */
    private val connectivityViewModel: ConnectivityViewModel by activityViewModels()
    val viewModel: FeatureUpSellViewModel by viewModels()

    /**
     * Both events are set only by newInstance. A null decline event means nothing is sent, while a
     * null upgrade event is replaced by a default PurchaseCTAEvent.
     */
    private var upgradeAnalyticsEvent: AnalyticsEvent? = null
    private var declineAnalyticsEvent: AnalyticsEvent? = null

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentLeafOffMapsUpsellBinding =
        FragmentLeafOffMapsUpsellBinding.inflate(inflater, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The views are filled after the base dialog is built. A missing or null feature argument
        // throws rather than showing an empty dialog.
        val dialog = super.onCreateDialog(savedInstanceState)
        (arguments?.getParcelable(ARG_FEATURE) as FeatureSet?)?.let { feature ->
            requireViewBinding.featureUpsellTitle.text = feature.getFormattedTitleText(requireContext())
            requireViewBinding.featureUpsellBody.text = feature.getFormattedBodyText(requireContext())
            requireViewBinding.upsellUpgradeButton.setOnClickListener {
                dismissAllowingStateLoss()
                handleUpgradeFlow(feature)
            }
            // The event goes out before the dialog closes. When offline, the offline error is
            // shown, but the dialog still closes.
            requireViewBinding.upsellDeclineButton.setOnClickListener {
                handleAnalyticsEventWithConnectivity(declineAnalyticsEvent)
                dismissAllowingStateLoss()
            }
        } ?: run { throw IllegalStateException("FeatureSet is required") }

        return dialog
    }

    /**
     * A back press or outside tap counts as a decline, so the decline event is sent here as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        handleAnalyticsEventWithConnectivity(declineAnalyticsEvent)
    }

    /** Sends the event only when online; otherwise shows the offline error and returns false. */
    fun handleAnalyticsEventWithConnectivity(analyticsEvent: AnalyticsEvent?): Boolean {
        // The two checks are independent, and either one reporting no connection stops the send.
        if (connectivityViewModel.offline) {
            context?.let { Notifications.showOfflineError(it) }
            return false
        }
        // If the LiveData has not emitted yet, its value is null, which does not equal
        // NOT_CONNECTED, so this check passes.
        if (viewModel.currentNetworkStatus.value == NetworkType.NOT_CONNECTED) {
            context?.let { Notifications.showOfflineError(it) }
            return false
        }
        // This returns true even for a null event, so callers can continue without sending
        // anything.
        analyticsEvent?.let { sendAnalyticsEventUseCase.invoke(it) }
        return true
    }

    fun handleUpgradeFlow(feature: FeatureSet) {
        // If the fragment has no context, nothing happens, not even analytics.
        context?.let { context: Context ->
            if (handleAnalyticsEventWithConnectivity(
                    upgradeAnalyticsEvent ?: AnalyticsEvent.PurchaseCTAEvent(
                        feature.getPurchaseEventString(),
                        ""
                    )
                )
            ) {
                // This is reached only when the check returned true. For example, when offline it
                // returns false and the purchase screen is never opened.
                parentFragmentManager.popBackStack()
                startActivityForResult(Intent(context, PurchaseActivity::class.java), PURCHASE_REQUEST)
            }
        }
    }

    companion object {
        private const val ARG_FEATURE = "featureSet"
        private const val PURCHASE_REQUEST = 4

        fun newInstance(
            feature: FeatureSet,
            upgradeEvent: AnalyticsEvent? = null,
            dismissEvent: AnalyticsEvent? = null
        ): FeatureUpSellFragment {
            val fragment = FeatureUpSellFragment().apply {
                val args = Bundle().apply {
                    putParcelable(ARG_FEATURE, feature)
                }
                arguments = args
            }
            // These are assigned on the instance rather than stored in the arguments Bundle.
            fragment.upgradeAnalyticsEvent = upgradeEvent
            fragment.declineAnalyticsEvent = dismissEvent
            return fragment
        }
    }
}
