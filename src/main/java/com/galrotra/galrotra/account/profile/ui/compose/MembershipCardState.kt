/*
 * Holds one membership together with its display choices. All three are derived once, when the
 * card is built, from the issuer type and the cancellation state.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import com.galrotra.galrotra.account.profile.MembershipInfo

data class MembershipCardState(
    val membership: MembershipInfo,
    val detailText: MembershipDetailText?,
    val dateDisplay: MembershipDateDisplay,
    val buttonConfig: MembershipButtonConfig?
) {
    companion object {
        /**
         * detailText and buttonConfig can be null for issuers without text or a button, but
         * dateDisplay always has a value.
         */
        fun from(membership: MembershipInfo) = MembershipCardState(
            membership = membership,
            detailText = getDetailText(membership.issuerType, membership.isCancelled()),
            dateDisplay = getDateDisplay(membership.issuerType, membership.isCancelled()),
            buttonConfig = getButtonConfig(membership.issuerType, membership.isCancelled()),
        )
    }
}
