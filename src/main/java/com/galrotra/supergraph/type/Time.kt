package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Time value includes year, month, day, and time.
 */
class Time {
  companion object {
    /**
     * Values of the Time scalar are represented as java.time.ZonedDateTime.
     */
    val type: CustomScalarType = CustomScalarType(
            "Time",
            "java.time.ZonedDateTime"
        )
  }
}
