package com.galrotra.galrotra.activitydetails.domain

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.backcountry.activitydetails.ui.model.toActivityDetailsPromotion
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.ui.model.BackcountryDifficulty
import com.galrotra.backcountry.common.util.adjustedDistance
import com.galrotra.backcountry.common.util.adjustedElevation
import com.galrotra.backcountry.common.util.distanceUnits
import com.galrotra.backcountry.common.util.elevationUnits
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/** A hike or bike route's preview card from the supergraph's route preview, in [unitSystem]'s units. */
fun RouteDetailsPreviewModel.toNearbyRoute(activity: ActivityDetailsActivity, unitSystem: UnitSystem): ActivityDetailsRoutePreviewData =
    ActivityDetailsRoutePreviewData(
        id = id,
        richPlaceId = onBikeRoute?.richPlace?.id ?: onHikeRoute?.richPlace?.id ?: id,
        activityType = activity,
        photo = photos.firstNotNullOfOrNull { it.backcountryPhotoModel.toBCPhoto() },
        promotions = promotionReasons.orEmpty().map { it.toActivityDetailsPromotion(activity) }.toImmutableList(),
        name = name.orEmpty(),
        featureTag = amenities?.firstNotNullOfOrNull { it.name },
        difficulty = BackcountryDifficulty.fromDisplayText(onBikeRoute?.bikeDifficulty?.rawValue ?: onHikeRoute?.hikeDifficulty?.rawValue),
        routeLength = length?.let { unitSystem.adjustedDistance(it) },
        routeLengthUnits = unitSystem.distanceUnits,
        totalElevationGain = elevationGain?.let { unitSystem.adjustedElevation(it) },
        elevationUnits = unitSystem.elevationUnits,
    )

/**
 * A hike or bike route's preview card from the map tile's feature alone (offline, or when the
 * supergraph has no preview): no photo and no promotions.
 */
fun RequestedFeature.toNearbyRoute(activity: ActivityDetailsActivity, unitSystem: UnitSystem): ActivityDetailsRoutePreviewData =
    ActivityDetailsRoutePreviewData(
        id = feature.getStringProperty("data:kg_id").orEmpty(),
        richPlaceId = feature.getStringProperty("data:rich_place_id") ?: feature.getStringProperty("data:kg_id").orEmpty(),
        activityType = activity,
        photo = null,
        promotions = persistentListOf(),
        name = feature.getStringProperty("label").orEmpty(),
        featureTag = null,
        difficulty = BackcountryDifficulty.fromDisplayText(
            feature.getStringProperty(if (activity == ActivityDetailsActivity.MTB) "data:difficultyRating" else "data:hikeDifficultyDisplay"),
        ),
        routeLength = feature.getNumberProperty("data:length")?.toDouble()?.let { unitSystem.adjustedDistance(it) },
        routeLengthUnits = unitSystem.distanceUnits,
        totalElevationGain = feature.getStringProperty("data:elevationGain")?.toDoubleOrNull()?.let { unitSystem.adjustedElevation(it) },
        elevationUnits = unitSystem.elevationUnits,
    )
