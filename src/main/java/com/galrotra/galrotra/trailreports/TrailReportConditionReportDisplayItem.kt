/*
 * Holds one report's display data for the list, plus a mutable index of the photo picked among its
 * photos.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.supergraph.type.ReportModerationStatus

/** One report in a trail's list, with the photo the user picked in it. */
data class TrailReportConditionReportDisplayItem(
    val id: String,
    val observedOn: String?,
    val age: Long?,
    val currentTrailStatus: TrailStatus?,
    val firstName: String?,
    val reportedByCurrentUser: Boolean,
    val waterConditions: List<ReportChipItem>,
    val expectedOpenDate: String?,
    val trailCondition: OverallTrailCondition?,
    val activityType: ActivityType?,
    val periodOfDay: ReportPeriodOfDay?,
    val trafficLevel: TrafficLevel?,
    val details: String?,
    val photos: List<ReportPhoto>?,
    val moderationStatus: ReportModerationStatus?,
) {
    /**
     * This aliases currentTrailStatus, which is what the list row reads for its label.
     */
    val status: TrailStatus? get() = currentTrailStatus

    /**
     * It is not a constructor property, so equals, hashCode and copy ignore it, and a copy starts
     * again at 0.
     */
    var selectedPhoto: Int = 0
        /**
         * The JVM name keeps this private setter from clashing with the signature of
         * setSelectedPhoto.
         */
        @JvmName("setSelectedPhotoValue") private set

    /**
     * It stores location as given, and nothing ties the value to the size of photos.
     */
    fun setSelectedPhoto(location: Int) {
        selectedPhoto = location
    }
}
