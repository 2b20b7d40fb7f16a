/*
 * Display form of an elevation change as a whole number with an abbreviated unit label.
 */
package com.galrotra.common.units

import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.core.ui.string.StringWrapper

data class FormattedElevationChange(
    val elevationChange: String,
    val unitLabel: StringWrapper,
) {
    /**
     * toInt truncates toward zero, so 12.9 shows as "12" and -3.7 as "-3".
     */
    constructor(
        elevationChange: Float,
        unit: DistanceUnit
    ) : this(
        elevationChange.toInt().toString(),
        StringWrapper.ofStringRes(abbreviatedStringRes(unit))
    )
}
