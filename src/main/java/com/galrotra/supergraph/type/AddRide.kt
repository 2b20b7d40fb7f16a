/*
 * Exposes one shared ObjectType for schema type AddRide, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class AddRide {
  companion object {
    val type: ObjectType = ObjectType.Builder("AddRide").build()
  }
}
