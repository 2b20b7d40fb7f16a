/*
 * Draws from ManageMembershipViewModel.State, whose cards already decide each detail text, date
 * line and button style. Button taps go through onMembershipButton, which picks the listener
 * method from the issuer and whether the membership is cancelled.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.data.purchase.domain.model.SubscriptionIssuer
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.text.DateFormat

/**
 * The manage-membership sheet (from My Account): one card per membership of the account (the vertical, the level,
 * how it is billed, when it renews or ends, and its button); with none, an upgrade offer.
 */
@Composable
fun ManageMembershipScreen(state: ManageMembershipState, viewModelState: ManageMembershipViewModel.State) {
    val listener = state.listener
    ProfileSheet(state.getString(R.string.manage_membership_title), state.getString(R.string.common_close), ManageMembershipBottomSheetClosedReference(listener)) {
        // With an empty list this shows the text and the upgrade button, and the forEach below
        // then draws nothing.
        if (viewModelState.membershipCards.isEmpty()) {
            Text(state.getString(R.string.manage_membership_none), style = YellowstoneTheme.typography.textBody1)
            YSButtonPrimary(state.getString(R.string.manage_membership_upgrade), listener::onUpgradeClicked)
        }
        viewModelState.membershipCards.forEach { MembershipCard(state, it) }
    }
}

@Composable
private fun MembershipCard(state: ManageMembershipState, card: MembershipCardState) {
    val membership = card.membership
    // The date uses the device's medium date format. With no expiry date it is "", so the date
    // texts below fill in an empty date.
    val expires = membership.expiresAt?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }.orEmpty()
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
        // The vertical name gets a capitalised first letter, and the level name is added in lower
        // case only when there is one. For example, "abc" with level GOLD gives "Abc gold".
        Text(
            listOfNotNull(membership.verticalName.replaceFirstChar { it.uppercase() }, membership.membershipLevel?.name?.lowercase()).joinToString(" "),
            style = YellowstoneTheme.typography.textTitle4,
        )
        card.detailText?.let {
            val text = state.getString(it.resId)
            // The date is formatted in only when the detail asks for it; otherwise the resource
            // text is shown as it is.
            Text(if (it.includesExpirationDate) text.format(expires) else text, style = YellowstoneTheme.typography.textBody1)
        }
        when (card.dateDisplay) {
            MembershipDateDisplay.NONE -> Unit
            // Both date lines format the same expiry value; NONE shows neither.
            MembershipDateDisplay.RENEWS -> Text(state.getString(R.string.manage_membership_renews).format(expires))
            MembershipDateDisplay.ACCESS_ENDS -> Text(state.getString(R.string.manage_membership_access_ends).format(expires))
        }
        card.buttonConfig?.let { config ->
            val text = state.getString(config.textResId)
            // The resolved button text is passed on to the listener as buttonString.
            val onClick = { onMembershipButton(state.listener, card, text) }
            when (config.style) {
                MembershipButtonStyle.PRIMARY -> YSButtonPrimary(text, onClick)
                MembershipButtonStyle.SECONDARY -> YSButtonSecondary(text, onClick)
                MembershipButtonStyle.GHOST -> YSButtonGhost(text, onClick)
            }
        }
    }
}

/** Google Play memberships are managed (or renewed) in Google Play, Stripe ones cancelled; the others explain. */
private fun onMembershipButton(listener: ManageMembershipState.ManageMembershipListener, card: MembershipCardState, buttonString: String) {
    val membership = card.membership
    // This status string reaches only the Google Play handler.
    val status = if (membership.isCancelled()) "cancelled" else "active"
    // Google memberships go to Play management whether or not they are cancelled. An active Stripe
    // membership goes to cancel, with its original product code or "", while a cancelled Stripe
    // membership gets the explanation, as every other issuer does.
    when (membership.issuerType) {
        SubscriptionIssuer.GOOGLE -> listener.onManageGooglePlayClicked(buttonString, status)
        SubscriptionIssuer.STRIPE ->
            if (membership.isCancelled()) listener.onBusinessAccountLearnMoreClicked(membership.verticalName)
            else listener.onStripeCancelClicked(membership.originalProductCode.orEmpty())
        else -> listener.onBusinessAccountLearnMoreClicked(membership.verticalName)
    }
}
