/*
 * Handles retrial outcomes from a Boolean flow. True shows the purchase-complete dialog, built
 * from the viewer's subscription and the stored states. False shows an error alert whose positive
 * button retries through RetrialTryAgainHandler.
 */
package com.galrotra.galrotra

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.utils.showAlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RetrialDialogCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val purchaseSubscription = activity.viewerRepository.subscription
            // When there is no subscription, the level falls back to Subscription.Level.UNKNOWN
            // instead of failing.
            val subscriptionLevel = purchaseSubscription?.getSubscriptionLevel()
                ?: Subscription.Level.UNKNOWN
            val stateList = activity.stateRepository.getStates()
            activity.showPurchaseCompleteDialog(
                true,
                subscriptionLevel,
                stateList.getOrNull(0),
                stateList.getOrNull(1)
            )
        } else {
            activity.showAlertDialog(
                R.string.error,
                R.string.error_trial_post_state,
                R.string.trial_try_again,
                R.string.cancel,
                positiveButtonAction = RetrialTryAgainHandler(activity)
            )
        }
    }
}
