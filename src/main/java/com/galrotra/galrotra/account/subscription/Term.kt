/*
 * Holds a subscription term's amount and duration unit and maps the unit onto ProductTerm, with
 * value equality over both fields.
 */
package com.galrotra.galrotra.account.subscription

import com.galrotra.data.purchase.domain.model.ProductTerm
import timber.log.Timber

class Term(
    val amount: Int?,
    val unit: DurationUnit?
) {
    /**
     * Only the unit decides the result and amount is ignored. HOUR and UNKNOWN__ both map to
     * DEFAULT, a null unit returns null, and each call logs the unit under the "Subscription" tag.
     */
    fun toProductTerm(): ProductTerm? {
        Timber.tag("Subscription").d("Unit: $unit")
        return when (unit) {
            DurationUnit.MINUTE -> ProductTerm.MINUTE
            DurationUnit.HOUR -> ProductTerm.DEFAULT
            DurationUnit.DAY -> ProductTerm.DAY
            DurationUnit.MONTH -> ProductTerm.MONTHLY
            DurationUnit.YEAR -> ProductTerm.YEARLY
            DurationUnit.UNKNOWN__ -> ProductTerm.DEFAULT
            null -> null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Term) return false
        if (amount != other.amount) return false
        if (unit != other.unit) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable Int returns 0 for null, so a term with no amount still
        // hashes.
        var result = amount.hashCode()
        result = 31 * result + (unit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Term(amount=$amount, unit=$unit)"
    }
}
