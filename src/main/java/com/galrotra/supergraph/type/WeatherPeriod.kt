/*
 * Holds the Apollo ObjectType descriptor for the WeatherPeriod schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class WeatherPeriod {
  companion object {
    val type: ObjectType = ObjectType.Builder("WeatherPeriod").build()
  }
}
