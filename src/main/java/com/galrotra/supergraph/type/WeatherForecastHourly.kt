/*
 * Holds the Apollo ObjectType descriptor for the WeatherForecastHourly schema type, built from its
 * name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class WeatherForecastHourly {
  companion object {
    val type: ObjectType = ObjectType.Builder("WeatherForecastHourly").build()
  }
}
