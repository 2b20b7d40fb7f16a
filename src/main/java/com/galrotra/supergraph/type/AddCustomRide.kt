/*
 * Exposes one shared ObjectType for schema type AddCustomRide, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class AddCustomRide {
  companion object {
    val type: ObjectType = ObjectType.Builder("AddCustomRide").build()
  }
}
