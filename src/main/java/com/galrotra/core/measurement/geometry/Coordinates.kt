package com.galrotra.core.measurement.geometry

/** True for a finite latitude within -90..90 degrees. */
fun isValidLatitude(latitude: Double): Boolean = latitude in -90.0..90.0

/** True for a finite longitude within -180..180 degrees. */
fun isValidLongitude(longitude: Double): Boolean = longitude in -180.0..180.0
