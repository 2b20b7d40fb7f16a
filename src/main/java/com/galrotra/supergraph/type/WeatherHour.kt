/*
 * Holds the Apollo ObjectType descriptor for the WeatherHour schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class WeatherHour {
  companion object {
    val type: ObjectType = ObjectType.Builder("WeatherHour").build()
  }
}
