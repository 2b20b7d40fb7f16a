/*
 * Exposes one shared ObjectType for schema type BatteryInformation, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class BatteryInformation {
  companion object {
    val type: ObjectType = ObjectType.Builder("BatteryInformation").build()
  }
}
