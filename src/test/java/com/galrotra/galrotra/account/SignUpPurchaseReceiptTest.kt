package com.galrotra.galrotra.account

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.galrotra.galrotra.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * A store purchase made on the sign-up screen's onboarding pages (their billing view model is the landing activity's)
 * is sent for its receipt; no receipt endpoint accepts it, so nothing is granted: the subscription is not re-read.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpPurchaseReceiptTest {
    @Test fun aStorePurchaseOnTheSignUpScreenIsNotGranted() {
        val landing = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val purchase = Purchase("""{"orderId":"GPA.7","productId":"premium_yearly","purchaseState":0,"purchaseToken":"t-7"}""", "sig")
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        landing.billingViewModel.onPurchasesUpdated(ok, mutableListOf(purchase))
        waitFor("the receipt's refusal") { ShadowLog.getLogs().find { "GPA.7" in it.msg && "not verified" in it.msg } }
        assertTrue(landing.billingViewModel.synchronizedSubscriptions.replayCache.isEmpty())
    }
}
