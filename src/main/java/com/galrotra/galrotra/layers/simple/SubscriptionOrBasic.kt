package com.galrotra.galrotra.layers.simple

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.account.ViewerRepository

/** The viewer's subscription; basic while none can be read (signed out, not loaded yet). */
fun ViewerRepository.getSubscriptionOrBasic(): Subscription =
    runCatching { subscription }.getOrNull() ?: SubscriptionImpl(Subscription.Type.BASIC)
