/*
 * Holds the Apollo ObjectType descriptor for the WeatherForecastDaily schema type, built from its
 * name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class WeatherForecastDaily {
  companion object {
    val type: ObjectType = ObjectType.Builder("WeatherForecastDaily").build()
  }
}
