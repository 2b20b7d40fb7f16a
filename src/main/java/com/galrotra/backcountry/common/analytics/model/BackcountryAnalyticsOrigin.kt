package com.galrotra.backcountry.common.analytics.model

/** Where in a backcountry card an upsell was shown; [origin] is the value reported to analytics. */
enum class BackcountryAnalyticsOrigin(val origin: String) {
    NEARBY("nearby"),
    OVERVIEW("overview"),
    REVIEWS_AND_RATINGS("reviews and ratings"),
}
