/*
 * Collects the viewer's account info and, when a first name is present, shows either an upsell
 * dialog or the sharing receiver dialog. Every non-null account emission also sends an analytics
 * event recording whether the first and last names were present.
 */
package com.galrotra.galrotra.deeplinking

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.utils.orFalse
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.sharing.domain.canBasicUserReceiveLocationSharing
import com.galrotra.galrotra.sharing.presentation.receiver.SharingReceiverDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

@Suppress("NestedBlockDepth")
internal suspend fun DeepLinkMainComponent.promptForNameIfNeeded(
    viewerRepository: ViewerRepository,
    senderId: String,
    shareId : String,
    activity: MainActivity
) {
    // Null emissions are dropped, and collectLatest cancels unfinished handling when newer account
    // info arrives, so this suspends for as long as the flow keeps emitting.
    viewerRepository.fetchAccountInfo().filterNotNull().collectLatest { accountInfo ->
        val hasFirstName = accountInfo.firstName.isNullOrBlank().not()
        val hasLastName = accountInfo.lastName.isNullOrBlank().not()
        if (hasFirstName) {
            // A basic subscriber who cannot receive location sharing gets the upsell; a null
            // subscription makes the safe call yield null before orFalse.
            if (viewerRepository.subscription?.isBasic().orFalse() && !canBasicUserReceiveLocationSharing()) {
                showUpsellDialog(senderId, shareId)
            } else {
                val dialogFragment = SharingReceiverDialogFragment.newInstance(
                    onReceiver = true
                )
                activity.showFragment(dialogFragment)
            }
        }
        // Sent even without a first name, when no dialog is shown.
        activity.send(
            AnalyticsEvent.AskedForNameResult(
                hasFirstName = hasFirstName,
                hasLastName = hasLastName,
                source = "share",
            )
        )
    }
}
