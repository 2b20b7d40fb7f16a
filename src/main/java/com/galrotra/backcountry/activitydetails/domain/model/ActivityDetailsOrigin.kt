package com.galrotra.backcountry.activitydetails.domain.model

import kotlinx.serialization.Serializable

/**
 * Where an activity-details flow was opened from; analyticsName is the value reported to analytics.
 */
@Serializable
sealed class ActivityDetailsOrigin {
    abstract val analyticsName: String

    @Serializable
    data object Deeplink : ActivityDetailsOrigin() {
        override val analyticsName: String get() = "deeplink"
    }

    @Serializable
    data object MapTap : ActivityDetailsOrigin() {
        override val analyticsName: String get() = "map tap"
    }

    @Serializable
    data class Discover(override val analyticsName: String) : ActivityDetailsOrigin()
}
