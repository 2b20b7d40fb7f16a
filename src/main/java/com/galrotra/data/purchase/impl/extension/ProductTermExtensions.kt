package com.galrotra.data.purchase.impl.extension

import com.galrotra.data.purchase.domain.model.ProductTerm
import com.galrotra.supergraph.SubscriptionOfferingsQuery
import com.galrotra.supergraph.type.SubscriptionDurationUnit

/** An offering's billing period; no term is yearly, a unit the app doesn't show is DEFAULT. */
fun SubscriptionOfferingsQuery.Term?.toProductTerm(): ProductTerm = this?.unit.toProductTerm()

/** An offering's trial period, like its term. */
fun SubscriptionOfferingsQuery.TrialTerm?.toProductTerm(): ProductTerm = this?.unit.toProductTerm()

private fun SubscriptionDurationUnit?.toProductTerm(): ProductTerm = when (this) {
    null, SubscriptionDurationUnit.YEAR -> ProductTerm.YEARLY
    SubscriptionDurationUnit.MONTH -> ProductTerm.MONTHLY
    SubscriptionDurationUnit.DAY -> ProductTerm.DAY
    SubscriptionDurationUnit.MINUTE -> ProductTerm.MINUTE
    else -> ProductTerm.DEFAULT
}
