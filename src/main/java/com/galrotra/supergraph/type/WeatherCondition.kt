/*
 * Holds the Apollo ObjectType descriptor for the WeatherCondition schema type, built from its
 * name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class WeatherCondition {
  companion object {
    val type: ObjectType = ObjectType.Builder("WeatherCondition").build()
  }
}
