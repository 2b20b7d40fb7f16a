/*
 * Event value wrapping a single UnitSystem; data-class equality compares only that field.
 */
package com.galrotra.galrotra.events

import com.galrotra.core.measurement.UnitSystem

data class UnitSystemChangedEvent(
    val unitSystem: UnitSystem
)
