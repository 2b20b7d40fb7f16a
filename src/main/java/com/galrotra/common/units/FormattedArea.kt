/*
 * Turns an area into display text, switching between square meters and square kilometers by size.
 * The FormattedArea constructors format the number with grouping separators and pair it with an
 * abbreviated unit label resource. formattedArea chooses the unit and precision. The deprecated
 * smartAreaString applies the same thresholds but builds a single string instead.
 */
package com.galrotra.common.units

import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.core.measurement.ui.geometry.getAbbreviatedStringRes
import com.galrotra.core.measurement.ui.geometry.getLabel
import com.galrotra.core.ui.string.StringWrapper

class FormattedArea(
    val area: String,
    val unitLabel: StringWrapper
) {
    /**
     * Uses the default locale for grouping and decimal marks, e.g. 1234.5 with 1 place gives
     * "1,234.5" in an English locale.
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

/**
 * Acres keep their unit with 2 decimals; kilometer values below 0.01 become meters and meter
 * values of 10,000 or more become kilometers.
 */
val SquareArea.formattedArea
    get() = when (unit) {
        AreaUnit.ACRE -> FormattedArea(
            area = value,
            decimalPlaces = 2,
            unit = AreaUnit.ACRE
        )
        AreaUnit.SQUARE_KILOMETER -> {
            if (value < 0.01) {
                // For example 0.005 km² becomes 5,000.0 m².
                FormattedArea(
                    area = value * 1_000_000,
                    decimalPlaces = 1,
                    unit = AreaUnit.SQUARE_METER
                )
            } else {
                FormattedArea(
                    area = value,
                    decimalPlaces = 2,
                    unit = AreaUnit.SQUARE_KILOMETER
                )
            }
        }
        AreaUnit.SQUARE_METER -> {
            if (value < 10_000) {
                FormattedArea(
                    area = value,
                    decimalPlaces = 1,
                    unit = AreaUnit.SQUARE_METER
                )
            } else {
                // For example 12,500,000 m² becomes 12.50 km².
                FormattedArea(
                    area = value * 0.000001f,
                    decimalPlaces = 2,
                    unit = AreaUnit.SQUARE_KILOMETER
                )
            }
        }
    }

@Deprecated("Use formattedArea instead")
val SquareArea.smartAreaString
    get() = when (unit) {
        AreaUnit.ACRE -> formatValue(value, AreaUnit.ACRE, 2)
        AreaUnit.SQUARE_KILOMETER -> {
            if (value < 0.01) {
                formatValue(value * 1_000_000, AreaUnit.SQUARE_METER, 1)
            } else {
                formatValue(value, AreaUnit.SQUARE_KILOMETER, 2)
            }
        }
        AreaUnit.SQUARE_METER -> {
            if (value < 10_000) {
                formatValue(value, AreaUnit.SQUARE_METER, 1)
            } else {
                formatValue(value * 0.000001f, AreaUnit.SQUARE_KILOMETER, 2)
            }
        }
    }

/**
 * The unit label is looked up with the value as a Float, then appended after a space.
 */
fun formatValue(value: Double, unit: AreaUnit, decimalPlaces: Int): String =
    String.format("%,.${decimalPlaces}f %s", value, getLabel(unit, value.toFloat()))
