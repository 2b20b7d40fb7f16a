/*
 * Holds the Apollo ObjectType descriptor for the WeatherDay schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class WeatherDay {
  companion object {
    val type: ObjectType = ObjectType.Builder("WeatherDay").build()
  }
}
