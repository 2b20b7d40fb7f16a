package com.galrotra.galrotra.purchase.ui

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.galrotra.common.result.ONXResult
import com.galrotra.core.log.Log
import com.galrotra.data.purchase.domain.model.BasePurchaseData
import com.galrotra.data.purchase.domain.model.PurchaseResult
import com.galrotra.galrotra.R
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel
import com.galrotra.galrotra.sync.Synchronizer
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// The purchase screen's steps that its pieces call and nothing declared: what the billing view
// model asks it to show, the wait screen, the steps after the server has granted a purchase.

internal fun handleFragmentToShow(activity: PurchaseActivity, fragment: BillingViewModel.BillingFragment?) {
    when (val shown = fragment ?: return) {
        is BillingViewModel.BillingFragment.BillingFlow -> activity.billingViewModel.launchBillingFlow(activity, shown.params)
        is BillingViewModel.BillingFragment.PurchasePremiumFragment -> activity.setPurchaseFragment()
    }
    activity.billingViewModel.clearFragmentToShow()
}

/** What the server answered to the sent receipt: a success saves the token and goes on by vertical. */
internal fun handleSynchronizedSubscriptions(activity: PurchaseActivity, token: String): FlowCollector<ONXResult<Unit>> =
    ValidTokenCollector(activity, token)

internal suspend fun finishOffroadBackcountryPurchase(activity: PurchaseActivity, intent: Intent) {
    activity.collectLastSelectedPurchase(intent)
}

/** Turns on the collections the purchase downloaded; their completion finishes the purchase. */
internal fun loadLayerCollections(activity: PurchaseActivity) {
    activity.lifecycleScope.launch { activity.collectDownloadCompletion() }
    activity.lifecycleScope.launch { activity.enableDownloadedCollections() }
}

/** Nothing in the tree listens for a layer change notice; the map reads the layers when it resumes. */
internal fun notifyLayersChanged(activity: PurchaseActivity) {
    Log.d("Layers changed after a purchase in ${activity.localClassName}")
}

internal fun afterStripePurchase(activity: PurchaseActivity) {
    activity.showStripePurchaseSuccess()
}

internal fun PurchaseActivity.updateWaitScreen(visible: Boolean) = applyWaitScreenVisibility(visible)

internal var PurchaseActivity.waitScreen: Boolean
    get() = binding?.purchaseWaitScreen?.root?.visibility == android.view.View.VISIBLE
    set(value) = applyWaitScreenVisibility(value)

/** The billing view model's state while the screen runs: its wait screen, its errors and the bought purchases. */
internal suspend fun observeBillingState(model: BillingViewModel, activity: PurchaseActivity): Unit = coroutineScope {
    launch { model.purchaseLoading.collect { activity.waitScreen = it } }
    launch {
        model.purchaseError.collect { message ->
            message ?: return@collect
            AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok_button, null)
                .setOnDismissListener { model.dismissError() }.show()
        }
    }
    launch { observeProcessedPurchases(model, activity) }
}

internal class LastSelectedPurchaseCollector(private val activity: PurchaseActivity) : FlowCollector<BasePurchaseData?> {
    override suspend fun emit(value: BasePurchaseData?) {
        value ?: return
        activity.waitScreen = false
        val result = PurchaseResult(true, level = value.level, isTrial = activity.billingViewModel.isTrial, vertical = value.vertical, term = value.term)
        activity.setResult(4, Intent().putExtra("PurchaseResult", result))
        activity.finish()
    }
}

/**
 * Sends a store purchase's receipt to the app's server, which grants it; [onFinished] gets the
 * server's token, or null when it was not accepted. The tree declares no receipt endpoint, so
 * no receipt can be accepted here and nothing is granted.
 */
internal fun Synchronizer.completePurchase(purchase: Purchase, onFinished: (String?) -> Unit) {
    Log.e("No receipt endpoint: purchase ${purchase.orderId} not verified", IllegalStateException("receipt not sent"))
    onFinished(null)
}

/** Sends the store purchases' receipts one by one (see [completePurchase]); [onFinished] gets the last token, or null once one is not accepted. */
internal fun Synchronizer.sendReceipts(purchases: List<Purchase>, onFinished: (String?) -> Unit) {
    var token: String? = null
    for (purchase in purchases) {
        completePurchase(purchase) { token = it }
        if (token == null) break
    }
    onFinished(token)
}

/** The offroad collection's download; its downloader is not in the build, so it only calls back. */
internal fun Synchronizer.downloadOffroadCollection(onFinished: () -> Unit) {
    Log.d("Offroad collection download is not in this build")
    onFinished()
}

/** The collections' layer downloads; their downloaders are not in the build, so it only calls back. */
internal fun Synchronizer.downloadCollectionLayers(collectionIds: List<CollectionModel>, silentUpdate: Boolean, lastCallback: () -> Unit) {
    Log.d("Layer downloads for ${collectionIds.size} collections (silent: $silentUpdate) are not in this build")
    lastCallback()
}
