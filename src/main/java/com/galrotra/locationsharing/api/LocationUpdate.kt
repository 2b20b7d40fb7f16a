package com.galrotra.locationsharing.api

/**
 * Location data update.
 *
 * All fields are nullable.
 */
data class LocationUpdate(
    val latitude: Double?,
    val longitude: Double?,
    val elevation: Double?,
    val accuracy: Double?,
)
