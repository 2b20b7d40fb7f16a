package com.galrotra.galrotra.bottomnavigation

import com.galrotra.data.purchase.domain.model.Subscription

// The tiers the map's upgrade buttons compare Subscription.tier with.

/** A basic member: no membership and no trial. */
val FreeTier = Subscription.Tier.FREE

/** A member on a trial. */
val WinterHiker = Subscription.Tier.TRIAL
