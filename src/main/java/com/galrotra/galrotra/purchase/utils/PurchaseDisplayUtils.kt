/*
 * Formats purchase text, turning a yearly price label into a per-month price and a subscription
 * level into a display name.
 */
package com.galrotra.galrotra.purchase.utils

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.discover.discovertrails.ui.cards.capitalizeWords

/**
 * Takes the first "$" amount, strips commas and divides by 12. For example, "$1,199.00" becomes
 * 1199.0 and then "$99.92". With no "$" amount, or digits that won't parse such as "$1.2.3", it
 * returns "$0.00".
 */
internal fun calculateMonthlyPrice(yearlyPrice: String): String {
    val priceRegex = Regex("\\$([\\d,.]+)")
    val matchResult = priceRegex.find(yearlyPrice)

    return if (matchResult != null) {
        val priceString = matchResult.groupValues[1].replace(",", "")
        val priceValue = priceString.toDoubleOrNull()

        if (priceValue != null) {
            val monthlyPrice = priceValue / 12
            "$${String.format("%.2f", monthlyPrice)}"
        } else {
            "$0.00"
        }
    } else {
        "$0.00"
    }
}

/**
 * PREMIUM_MULTI_STATE is shown as plain "premium". Every other level passes its enum name to
 * capitalizeWords.
 */
internal fun getLevelDisplayName(level: Subscription.Level): String = if (level == Subscription.Level.PREMIUM_MULTI_STATE) {
    capitalizeWords("premium")
} else {
    capitalizeWords(level.name)
}
