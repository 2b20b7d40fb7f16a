package com.galrotra.analyticsevents.external

/**
 * Converts a [com.galrotra.core.analytics.AnalyticsEvent] into an [AnalyticsEvent],
 * turning each property value into its string form.
 */
@Deprecated(message = "Temporary for migration purposes between shared-data-module / shared-core-module")
fun com.galrotra.core.analytics.AnalyticsEvent.toLegacyAnalyticsEvent() = AnalyticsEvent(
    name,
    *this.properties.map { entry -> entry.key to entry.value.toString() }.toTypedArray()
)
