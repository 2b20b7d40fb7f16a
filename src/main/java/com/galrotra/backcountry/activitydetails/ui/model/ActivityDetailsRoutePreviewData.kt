package com.galrotra.backcountry.activitydetails.ui.model

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.common.ui.model.BackcountryDifficulty
import com.galrotra.backcountry.common.ui.photo.BCPhoto
import com.galrotra.core.measurement.geometry.DistanceUnit

import kotlinx.collections.immutable.ImmutableList

/**
 * Immutable data for displaying an Activity Details route preview card.
 */
data class ActivityDetailsRoutePreviewData(
    val id: String,
    val richPlaceId: String,
    val activityType: ActivityDetailsActivity,
    val photo: BCPhoto?,
    val promotions: ImmutableList<ActivityDetailsPromotion>,
    val name: String,
    val featureTag: String?,
    val difficulty: BackcountryDifficulty,
    val routeLength: Double?,
    val routeLengthUnits: DistanceUnit,
    val totalElevationGain: Double?,
    val elevationUnits: DistanceUnit
)
