package com.galrotra.galrotra.basemaps.v2

import com.galrotra.analyticsevents.external.AnalyticsEvent

/** An upsell to show: the feature set offered and the events its upgrade and dismiss send. */
data class FeatureSetData(
    val featureSet: FeatureSet,
    val upgradeAnalyticsEvent: AnalyticsEvent? = null,
    val dismissAnalyticsEvent: AnalyticsEvent? = null,
)
