/*
 * Declares the PrimaryAmenity object type through ObjectType.Builder with just its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class PrimaryAmenity {
  companion object {
    val type: ObjectType = ObjectType.Builder("PrimaryAmenity").build()
  }
}
