@file:JvmName("ManageMembershipViewModelKt")

package com.galrotra.galrotra.account.profile.ui.compose

import com.galrotra.data.purchase.domain.model.SubscriptionIssuer
import com.galrotra.galrotra.R

/**
 * Only cancelled Google and Apple texts set includesExpirationDate. TRIAL and OTHER return null,
 * so those cards show no detail text.
 */
fun getDetailText(issuerType: SubscriptionIssuer, isCancelled: Boolean): MembershipDetailText? =
    when (issuerType) {
        SubscriptionIssuer.GOOGLE -> if (isCancelled) {
            MembershipDetailText(R.string.manage_membership_native_cancelled, includesExpirationDate = true)
        } else {
            MembershipDetailText(R.string.manage_membership_native)
        }
        SubscriptionIssuer.APPLE -> if (isCancelled) {
            MembershipDetailText(R.string.manage_membership_apple_cancelled, includesExpirationDate = true)
        } else {
            MembershipDetailText(R.string.manage_membership_apple)
        }
        SubscriptionIssuer.STRIPE -> if (isCancelled) {
            MembershipDetailText(R.string.manage_membership_stripe_cancelled)
        } else {
            MembershipDetailText(R.string.manage_membership_stripe)
        }
        SubscriptionIssuer.REDEMPTION -> MembershipDetailText(R.string.manage_membership_gifted)
        SubscriptionIssuer.BUSINESS_ACCOUNT -> MembershipDetailText(R.string.manage_membership_business_account)
        SubscriptionIssuer.TRIAL -> null
        SubscriptionIssuer.OTHER -> null
    }

/**
 * Branch order matters. Business and redemption are checked before isCancelled, so a cancelled
 * redemption still shows ACCESS_ENDS. Among cancelled memberships only Stripe shows ACCESS_ENDS;
 * the others show NONE.
 */
fun getDateDisplay(issuerType: SubscriptionIssuer, isCancelled: Boolean): MembershipDateDisplay =
    when {
        issuerType == SubscriptionIssuer.BUSINESS_ACCOUNT -> MembershipDateDisplay.NONE
        issuerType == SubscriptionIssuer.REDEMPTION -> MembershipDateDisplay.ACCESS_ENDS
        issuerType == SubscriptionIssuer.STRIPE && isCancelled -> MembershipDateDisplay.ACCESS_ENDS
        isCancelled -> MembershipDateDisplay.NONE
        else -> MembershipDateDisplay.RENEWS
    }

/**
 * A null result means the card has no button. Apple always gets the learn-more ghost button,
 * whether cancelled or not.
 */
fun getButtonConfig(issuerType: SubscriptionIssuer, isCancelled: Boolean): MembershipButtonConfig? =
    when (issuerType) {
        SubscriptionIssuer.GOOGLE -> if (isCancelled) {
            MembershipButtonConfig(R.string.manage_membership_renew, MembershipButtonStyle.PRIMARY)
        } else {
            MembershipButtonConfig(R.string.manage_membership_manage, MembershipButtonStyle.SECONDARY)
        }
        SubscriptionIssuer.APPLE -> {
            MembershipButtonConfig(R.string.manage_membership_learn_more, MembershipButtonStyle.GHOST)
        }
        SubscriptionIssuer.STRIPE -> if (isCancelled) {
            MembershipButtonConfig(R.string.manage_membership_learn_more, MembershipButtonStyle.GHOST)
        } else {
            MembershipButtonConfig(R.string.manage_membership_cancel, MembershipButtonStyle.SECONDARY)
        }
        SubscriptionIssuer.REDEMPTION -> null
        SubscriptionIssuer.BUSINESS_ACCOUNT -> MembershipButtonConfig(R.string.manage_membership_learn_more, MembershipButtonStyle.GHOST)
        SubscriptionIssuer.TRIAL -> null
        SubscriptionIssuer.OTHER -> null
    }
