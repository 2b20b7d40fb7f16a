/*
 * Routes a retrial deep link to one of six caller-supplied callbacks, chosen by the type of the
 * subscription it holds. Most branches run their callback at once. The BASIC branch first asks the
 * trials endpoint, then picks between the new-trial and basic-upsell callbacks. A null
 * subscription runs onIgnored, and any type with no branch runs nothing.
 */
package com.galrotra.galrotra.trials

import android.annotation.SuppressLint
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.retrofit.XgpsAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

internal class RetrialDeeplinkNavigator(
    private val subscription: Subscription?,
    private val xgpsApi: XgpsAPI
) {

    @SuppressLint("CheckResult")
    fun navigate(
        onExistingTrialSubscription: () -> Unit,
        onNewTrialSubscription: () -> Unit,
        onUpsellBasicSubscription: () -> Unit,
        onUpsellPremiumSubscription: () -> Unit,
        onEliteSubscription: () -> Unit,
        onIgnored: () -> Unit
    ) = when (subscription?.type) {
                is Subscription.Type.TRIAL -> {
                    onExistingTrialSubscription()
                }
                // Types are matched by equality, so only these exact membership levels land here.
                // Any other level reaches the else branch.
                Subscription.Type.MEMBERSHIP(level = Subscription.Level.PREMIUM_MULTI_STATE),
                Subscription.Type.MEMBERSHIP(level = Subscription.Level.PREMIUM) -> {
                    onUpsellPremiumSubscription()
                }
                Subscription.Type.MEMBERSHIP(level = Subscription.Level.ELITE),
                Subscription.Type.EMPLOYEE -> {
                    onEliteSubscription()
                }
                Subscription.Type.BASIC -> {
                    // Unlike the other branches, this one returns before its callback runs,
                    // because the callback fires later from the network result.
                    fetchTrialStatus(onNewTrialSubscription, onUpsellBasicSubscription)
                }
                null -> onIgnored()
                else -> Unit
            }

    @SuppressLint("CheckResult")
    fun fetchTrialStatus(onNewTrialSubscription: () -> Unit, onUpsellBasicSubscription: () -> Unit) {
        // The request runs on the IO scheduler and its result is handled on the main thread. An
        // error is only logged, so neither callback runs. A remaining count of 0 picks the basic
        // upsell, and 1 picks the new trial.
        xgpsApi.getTrials()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { trial -> if (trial.remaining > 0) onNewTrialSubscription() else onUpsellBasicSubscription() }
            )
    }
}
