/*
 * Prompts the user to refresh the app after their subscription changes, and restarts into
 * XgpsActivity when they accept. handleSubscriptionChanged asks the subscription repository what
 * changed. It calls maybeRefreshMainActivity for upgrades, downgrades, and horizontal changes
 * whose states changed. That method shows an indefinite snackbar over the map overlay only after
 * setMapViewInitialized(true), and then clears the viewer repository's refresh prompt. Tapping OK
 * picks one of three "account_refresh_action" values from the current subscription, starts
 * XgpsActivity with it and finishes MainActivity.
 */
package com.galrotra.galrotra

import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.subscription.SubscriptionRepository

import galrotra.xgps.XgpsActivity

class AccountStatusRefresh(
    private val mainActivity: MainActivity,
    private val mapOverlayContainer: () -> View?,
) {

    /**
     * Null until the owner sets it; only true lets maybeRefreshMainActivity do anything, so null
     * and false both suppress the prompt.
     */
    private var isMapViewInitialized: Boolean? = null
    fun setMapViewInitialized(mapViewInitialized: Boolean?) {
        isMapViewInitialized = mapViewInitialized
    }

    fun maybeRefreshMainActivity() {
        if (isMapViewInitialized == true) {
            // If the container lambda returns null, no snackbar is built, yet the refresh prompt
            // flag below is still cleared.
            val snackbar = mapOverlayContainer()?.let { mapOverlayContainer ->
                Snackbar.make(
                    mapOverlayContainer,
                    R.string.account_refresh_status,
                    Snackbar.LENGTH_INDEFINITE,
                ).apply {
                    // The snackbar is indefinite, so it stays until this action is tapped.
                    setAction(android.R.string.ok) { performSnackbarAction() }
                    setActionTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.app_theme_color,
                        ),
                    )
                }
            }
            snackbar?.show()
            mainActivity.viewerRepository.showAccountRefreshPrompt(false)
        }
    }

    suspend fun handleSubscriptionChanged() {
        when (val event = mainActivity.subscriptionRepository.getSubscriptionChange()) {
            is SubscriptionRepository.SubscriptionChange.NoChange -> Unit
            is SubscriptionRepository.SubscriptionChange.Horizontal -> {
                // A horizontal change only prompts when its states differ; otherwise it is ignored
                // like NoChange.
                if (event.statesHaveChanged) {
                    maybeRefreshMainActivity()
                }
            }
            is SubscriptionRepository.SubscriptionChange.Upgrade,
            is SubscriptionRepository.SubscriptionChange.Downgrade,
            -> maybeRefreshMainActivity()
        }
    }

    private fun performSnackbarAction() {
        // A missing subscription counts as BASIC, which reaches the else branch unless the states
        // check below is true.
        val subscriptionType = mainActivity.viewerRepository.subscription?.type ?: Subscription.Type.BASIC
        // Order matters: the states check runs first, so it wins even for ELITE membership or
        // EMPLOYEE subscriptions.
        when {
            mainActivity.statesSubscriptionUseCase.invalidPremiumSubscriptionTypeWithStates() ->
                launchSingleStateSelectorActivity()
            subscriptionType == Subscription.Type.MEMBERSHIP(Subscription.Level.ELITE) ||
                subscriptionType == Subscription.Type.EMPLOYEE ->
                launchEliteSelectorActivity()
            else ->
                launchXgpsActivity()
        }
    }

    private fun launchSingleStateSelectorActivity() {
        // The three launchers differ only in this extra's value (1, 2 or 3), which XgpsActivity
        // receives under the same key.
        val intent = Intent(mainActivity, XgpsActivity::class.java).apply {
            putExtra("account_refresh_action", 1)
        }
        mainActivity.startActivity(intent)
        // MainActivity is finished right after the start, so it does not stay behind XgpsActivity.
        mainActivity.finish()
    }

    private fun launchEliteSelectorActivity() {
        val intent = Intent(mainActivity, XgpsActivity::class.java).apply {
            putExtra("account_refresh_action", 2)
        }
        mainActivity.startActivity(intent)
        mainActivity.finish()
    }

    private fun launchXgpsActivity() {
        val intent = Intent(mainActivity, XgpsActivity::class.java).apply {
            putExtra("account_refresh_action", 3)
        }
        mainActivity.startActivity(intent)
        mainActivity.finish()
    }
}
