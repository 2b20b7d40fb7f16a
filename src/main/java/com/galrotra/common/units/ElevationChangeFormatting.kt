package com.galrotra.common.units

import com.galrotra.core.measurement.geometry.ElevationChange

/** An elevation change as shown: whole units and the unit's abbreviation. */
fun ElevationChange.getFormattedElevationChange(): FormattedElevationChange = FormattedElevationChange(value, unit)
