/*
 * Builds the vehicle-created event from the saved vehicle's fields, all sent as strings. A null
 * make, model, year or description becomes an empty string, each list is comma-joined, and the
 * photo count and custom flag are stringified.
 */
package com.galrotra.analyticsevents.external

/**
 * An empty trail or surface type list yields an empty string, and ["Dirt","Sand"] gives
 * "Dirt,Sand".
 */
class MyGarageVehicleCreateSaved(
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
    isCustom: Boolean,
    origin: String
) : AnalyticsEvent(
    "vehicle_create_saved",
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
    "origin" to origin,
)
