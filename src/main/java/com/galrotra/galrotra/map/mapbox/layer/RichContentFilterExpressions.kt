package com.galrotra.galrotra.map.mapbox.layer

import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.expressions.dsl.generated.any
import com.mapbox.maps.extension.style.expressions.generated.Expression

// A convenience method to produce a filter expression that literally matches nothing
internal val matchNothingExpression = all { any { /*it means absolutely nothing*/ } }

/**
 * Passing no max name makes both bounds read the same property.
 */
internal fun inclusiveRangeExpressionAsDouble(dataName: String, range: ClosedRange<Float>?): Expression? =
  inclusiveRangeExpressionAsDouble(dataName, null, range)

//  Builds a filter matching features whose numeric value(s) fall within the inclusive range.
//  The upper bound is read from dataNameMax when given, otherwise from dataNameMin.
internal fun inclusiveRangeExpressionAsDouble(dataNameMin: String, dataNameMax: String?, range: ClosedRange<Float>?): Expression? {
  // A null range gives no filter at all, not one that matches nothing.
  range?.let {
    return all {
      // -- assert there IS a min value in the data set, otherwise Mapbox's gte will match missing values.
      has { literal(dataNameMin) }
      // toNumber lets string-typed properties compare numerically against the float bound.
      gte { toNumber { get(dataNameMin) }; literal(it.start) }
      // isEmpty() is true only when start exceeds endInclusive, so 5f..5f still gets both bounds
      // checked.
      if (!it.isEmpty()) {
        // --- If it is not a point range, include the upper bounds checks.
        // -- assert there IS a max value in the data set, otherwise Mapbox's lte will match missing values.
        dataNameMax?.let { max -> has { literal(max) } }
        // Without a max property, both bounds test the one value: 2f..8f keeps features whose
        // value is between 2 and 8.
        lte { toNumber { get(dataNameMax ?: dataNameMin) }; literal(it.endInclusive) }
      }
    }
  }
  return null
}

// Allow us to pass a string to filter names / values via the stringValues
// if one of the values is "Unknown" allowing for a case where we hit upon a null value in the data
// A null list (no selection) gives no filter, as on the Onyx map.
internal fun matchesAnyStringValueExpression(dataName: String, valuesToMatch: List<String>?, allowUnknown: Boolean = false): Expression? =
  valuesToMatch?.let { values ->
    // A present but empty list yields an argument-less all, which matches every feature.
    if (values.none()) all {}
    else any {
      values.forEach { value ->
        when (allowUnknown && value == "Unknown") {
          true -> {
            not {
              has(dataName)
            }
          }
          else -> {
            eq { get(dataName); literal(value) }
          }
        }
      }
    }
  }

internal fun Expression?.debugLog(layerId: String): Unit? = this?.let { }
