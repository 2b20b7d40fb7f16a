package com.galrotra.galrotra.purchase.ui.viewmodel

import kotlinx.coroutines.flow.first

/**
 * Fetches the "See More Plans" treatment by taking the first value of the user traits feature gate access and emitting it.
 *
 * This function sequentially triggers the feature gate evaluation and emits the result to [ProductsViewModel._seeMorePlans].
 *
 * @param model The instance of [ProductsViewModel] on which the function is invoked.
 */
private suspend fun fetchSeeMorePlansTreatment(model: ProductsViewModel) {
    // first() suspends until the gate flow emits once, then stops collecting, so later gate
    // changes never reach _seeMorePlans.
    model._seeMorePlans.emit(
        model.purchaseSeeMorePlansFeatureAccess.hasUserTraitsFeatureGateAccess.first()
    )
}
