package com.galrotra.analyticsevents.external

/** The loading indicator showed (a load lasted long enough) for the given origin. */
class LoadingIndicatorViewed(origin: String) : AnalyticsEvent("loading_indicator_viewed", "origin" to origin)
