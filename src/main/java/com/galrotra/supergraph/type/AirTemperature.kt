/*
 * Exposes one shared ObjectType for schema type AirTemperature, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class AirTemperature {
  companion object {
    val type: ObjectType = ObjectType.Builder("AirTemperature").build()
  }
}
