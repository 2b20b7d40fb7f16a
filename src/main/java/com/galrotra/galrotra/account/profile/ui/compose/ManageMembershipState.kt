/*
 * State for the manage-membership sheet: a string lookup plus a listener for the sheet's actions,
 * from subscription cancellation and upgrade to the FAQ, deep links to a vertical, Google Play
 * management and dismissing errors.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.utils.Vertical

class ManageMembershipState(
    listener: ManageMembershipListener,
    val getString: (Int) -> String
) : BaseProfileState<ManageMembershipState.ManageMembershipListener>(listener) {

    interface ManageMembershipListener : BaseProfileState.BaseProfileListener {
        fun onStripeCancelClicked(originalProductCode: String)
        fun onAccountManagementFaqClicked(originAnalyticsEvent: AnalyticsEvent)
        fun onUpgradeClicked()
        fun onBusinessAccountLearnMoreClicked(verticalName: String)
        fun dismissError()
        /**
         * The button text and status are passed along with the target vertical.
         */
        fun deeplinkToVertical(vertical: Vertical, buttonString: String, status: String)
        fun onManageGooglePlayClicked(buttonString: String, status: String)
    }
}
