package com.galrotra.common.units

import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.ui.geometry.getAbbreviatedStringRes
import com.galrotra.core.ui.string.StringWrapper

class FormattedArea(
    val area: String,
    val unitLabel: StringWrapper
) {
    /**
     * "%," groups thousands using the default locale, e.g. 12345.678 with 2 places gives
     * "12,345.68".
     */
    constructor(
        area: Float,
        unit: AreaUnit,
        decimalPlaces: Int
    ) : this(
        area = String.format("%,.${decimalPlaces}f", area),
        unitLabel = StringWrapper.ofStringRes(getAbbreviatedStringRes(unit))
    )

    constructor(
        area: Double,
        unit: AreaUnit,
        decimalPlaces: Int
    ) : this(
        area = String.format("%,.${decimalPlaces}f", area),
        unitLabel = StringWrapper.ofStringRes(getAbbreviatedStringRes(unit))
    )
}
