/*
 * Turns a completed Play Billing purchase into a stored subscription record for the user. The
 * purchase time becomes the start date, the expiry is set one month or one year after the current
 * time, and the record is inserted through the synchronizer's DAO.
 */
package com.galrotra.galrotra.sync

import com.android.billingclient.api.Purchase
import com.galrotra.galrotra.account.subscription.UserSubscriptionDto
import java.util.Calendar

class CompletePurchaseWork(
    private val purchase: Purchase,
    private val userId: String,
    private val synchronizer: Synchronizer
) {
    suspend operator fun invoke() {
        val start = Calendar.getInstance().also { it.timeInMillis = purchase.purchaseTime }
        // Monthly products expire a month from now, all others a year from now
        val expiry = Calendar.getInstance().also {
            // The first product ID picks the period with a case-sensitive substring test, so
            // "pro_monthly" adds one month and "pro_annual" adds a year. An empty product list
            // makes first() throw.
            it.add(
                if (purchase.products.first()
                        .contains("month")
                ) Calendar.MONTH else Calendar.YEAR, 1
            )
        }

        synchronizer.userSubscriptionDaoImpl.insertUserSubscription(
            UserSubscriptionDto(
                userId = userId,
                productId = purchase.products.first(),
                platform = "google",
                purchaseDate = start.time,
                expirationDate = expiry.time,
                false,
            )
        )
    }
}
