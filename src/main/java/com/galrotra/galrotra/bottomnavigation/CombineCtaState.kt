/*
 * Pairs the subscription with the three CTA inputs, in the shape that CtaButtonsCollector casts
 * each value to.
 */
package com.galrotra.galrotra.bottomnavigation

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.model.MapCTAModel

suspend fun combineCtaState(
    sub: Subscription?,
    showBasemap: Boolean,
    features: MapCTAModel,
    showAddCatch: Boolean,
) = sub to Triple(showBasemap, features, showAddCatch)
