/*
 * Builds the vehicle-edited event with the same properties and conversions as the create event but
 * without an origin. A null make, model, year or description becomes an empty string, and each
 * list is comma-joined.
 */
package com.galrotra.analyticsevents.external

/**
 * The isCustom flag is sent as the text "true" or "false".
 */
class MyGarageVehicleEditSaved(
    id: String,
    make: String?,
    model: String?,
    year: String?,
    nickname: String,
    trailTypes: List<String>,
    surfaceTypes: List<String>,
    description: String?,
    numPhotos: Int,
    vehicleType: String,
    isCustom: Boolean
) : AnalyticsEvent(
    "vehicle_edit_saved",
    "vehicle_description" to (description ?: ""),
    "vehicle_id" to id,
    "vehicle_make" to (make ?: ""),
    "vehicle_model" to (model ?: ""),
    "vehicle_nickname" to nickname,
    "vehicle_num_photos" to numPhotos.toString(),
    "vehicle_surface_types" to surfaceTypes.joinToString(","),
    "vehicle_trail_types" to trailTypes.joinToString(","),
    "vehicle_year" to (year ?: ""),
    "vehicle_type" to vehicleType,
    "custom_vehicle_build" to isCustom.toString(),
)
