/*
 * Builds the Manage Membership screen state by combining the profile's memberships with the
 * viewer's active subscription into one State. Each membership becomes a card through
 * MembershipCardState.from, which calls the three top-level functions below. Those functions map
 * an issuer and its cancellation flag to the card's detail text, date display and button. The
 * result is exposed as a StateFlow that starts as an empty State until both sources have emitted.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.domain.model.SubscriptionIssuer
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.ui.viewmodel.forViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ManageMembershipViewModel @Inject constructor(
    profileRepository: ProfileRepository,
    viewerRepository: ViewerRepository
) : ViewModel() {

    data class State(
        val membershipCards: List<MembershipCardState> = emptyList(),
        val activeSubscription: Subscription? = null
    )

    /**
     * combine emits only after both flows have emitted at least once, then again whenever either
     * changes. The sort key is a Boolean and false sorts before true, so a backcountry name (key
     * false) comes first. sortedBy is stable, so the other memberships keep their incoming order.
     */
    val stateFlow: StateFlow<State> = combine(
        profileRepository.memberships,
        viewerRepository.subscriptionFlow
    ) { memberships, activeSubscription ->
        // Backcountry memberships are listed first
        val cards = memberships
            .sortedBy { !it.verticalName.equals("backcountry", ignoreCase = true) }
            .map { MembershipCardState.from(it) }

        /**
         * activeSubscription is passed through unchanged and may be null when the viewer has no
         * subscription.
         */
        State(
            membershipCards = cards,
            activeSubscription = activeSubscription
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.forViewModel,
        initialValue = State()
    )
}

/**
 * The when has no else branch, so it covers every SubscriptionIssuer entry. A null result means
 * the card shows no detail text, as for TRIAL and OTHER.
 */
fun getDetailText(issuerType: SubscriptionIssuer, isCancelled: Boolean): MembershipDetailText? =
    when (issuerType) {
        // Only the cancelled Google and Apple texts set includesExpirationDate; the cancelled
        // Stripe text leaves it false.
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
 * Branch order decides the result. BUSINESS_ACCOUNT yields NONE even when cancelled, and
 * REDEMPTION yields ACCESS_ENDS either way. For example, a cancelled GOOGLE issuer falls to NONE,
 * while an active one reaches RENEWS.
 */
fun getDateDisplay(issuerType: SubscriptionIssuer, isCancelled: Boolean): MembershipDateDisplay =
    when {
        issuerType == SubscriptionIssuer.BUSINESS_ACCOUNT -> MembershipDateDisplay.NONE
        issuerType == SubscriptionIssuer.REDEMPTION -> MembershipDateDisplay.ACCESS_ENDS
        // This must stay above the generic isCancelled branch, or a cancelled Stripe membership
        // would show NONE instead of ACCESS_ENDS.
        issuerType == SubscriptionIssuer.STRIPE && isCancelled -> MembershipDateDisplay.ACCESS_ENDS
        isCancelled -> MembershipDateDisplay.NONE
        else -> MembershipDateDisplay.RENEWS
    }

/**
 * A null result means the card has no button; this applies to REDEMPTION, TRIAL and OTHER.
 */
fun getButtonConfig(issuerType: SubscriptionIssuer, isCancelled: Boolean): MembershipButtonConfig? =
    when (issuerType) {
        SubscriptionIssuer.GOOGLE -> if (isCancelled) {
            MembershipButtonConfig(R.string.manage_membership_renew, MembershipButtonStyle.PRIMARY)
        } else {
            MembershipButtonConfig(R.string.manage_membership_manage, MembershipButtonStyle.SECONDARY)
        }
        // APPLE ignores isCancelled and always gets the learn-more ghost button.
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
