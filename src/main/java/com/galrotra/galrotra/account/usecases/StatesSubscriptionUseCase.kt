/*
 * Flags a premium membership whose level disagrees with the account's states, reading the
 * subscription, the state list and the network status fresh on each call. Online, premium needs
 * exactly one state and multi-state premium exactly two; offline, it flags those levels only when
 * no state is known anywhere.
 */
package com.galrotra.galrotra.account.usecases

import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.subscription.StateRepository
import javax.inject.Inject

/**
 * Use case that checks whether the user has a premium subscription that is not supported by the number of
 * states found connected to the account.
 */
class StatesSubscriptionUseCase @Inject constructor(
    private val viewerRepository: ViewerRepository,
    private val stateRepository: StateRepository,
    private val connectivityRepository: ConnectivityRepository,
) {

    fun invalidPremiumSubscriptionTypeWithStates(): Boolean {
        val subscription = viewerRepository.subscription
        // A missing subscription counts as basic, which never flags.
        val subscriptionType = subscription?.type ?: Subscription.Type.BASIC
        val isSubscriptionPotentialCorrupt =
            (subscriptionType == Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM) ||
                subscriptionType == Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM_MULTI_STATE))

        val states = stateRepository.getStates()

        val networkStatus = connectivityRepository.currentNetworkStatus.value
        // A null status counts as offline.
        val isOnline = networkStatus?.isAvailable() == true

        // Any state on the subscription itself stops the offline check from flagging.
        val offlineAndNoStates: Boolean =
            !isOnline && (states.isEmpty() && subscription?.state == null)

        // For example, premium with two states returns true, and premium with one returns false.
        return if (isOnline) {
            (subscriptionType == Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM) && states.size != 1) ||
                (subscriptionType == Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM_MULTI_STATE) && states.size != 2)
        } else {
            offlineAndNoStates && isSubscriptionPotentialCorrupt
        }
    }
}
