/*
 * Event holding an elevation in meters, which may be null, plus its unit system.
 */
package com.galrotra.galrotra.events

import com.galrotra.core.measurement.UnitSystem

data class ElevationChangedEvent(
    val meters: Double?,
    val unitSystem: UnitSystem
)
