/*
 * Holds all the content for one activity's overview as a single immutable value: its identity,
 * location, activity and route type, promotions, text notes, measured figures and accordion
 * sections. Because it is a data class, two instances with equal fields compare equal, and copy()
 * gives a changed variant, so callers can replace the whole value instead of changing it in place.
 */
package com.galrotra.galrotra.activitydetails.overview.state

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsPromotion
import com.galrotra.backcountry.common.ui.model.BackcountryDifficulty
import com.galrotra.backcountry.common.ui.model.BackcountryRouteShape
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsDogsAllowed
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsEMtbAllowed
import com.galrotra.ui.compose.customcomposables.ONXAccordionData
import kotlinx.collections.immutable.ImmutableList

/**
 * The Double fields hold plain numbers, and their units are kept separately in the two
 * DistanceUnit fields. Fields typed with ? may be null. The ImmutableList fields cannot be changed
 * through these references.
 */
data class ActivityDetailsOverviewOfflineContent(
    val id: String,
    val richPlaceId: String,
    val identifiers: ImmutableList<String>,
    val contentName: String,
    val location: ONXPoint?,
    val middlePoint: ONXPoint?,
    val activityType: ActivityDetailsActivity?,
    val routeType: BackcountryRouteShape?,
    val promotions: ImmutableList<ActivityDetailsPromotion>,

    // Contents
    val bestTimes: String?,
    val congestion: String?,
    val parkingPass: String?,
    val trailheadElevation: Double?,
    val dogsAllowed: ActivityDetailsDogsAllowed,
    val eMtbAllowed: ActivityDetailsEMtbAllowed?,
    val averageGrade: Double?,
    val maxGrade: Double?,
    val routeLength: Double?,
    val routeLengthUnits: DistanceUnit,
    val totalElevationGain: Double?,
    val totalElevationLoss: Double?,
    val elevationMax: Double?,
    val elevationMin: Double?,
    val elevationUnits: DistanceUnit,
    val difficulty: BackcountryDifficulty,
    val accordionData: ImmutableList<ONXAccordionData>,
)
