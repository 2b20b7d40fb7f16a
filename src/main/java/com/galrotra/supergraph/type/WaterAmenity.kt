/*
 * Names the WaterAmenity object type and the five interfaces it implements, for Apollo.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class WaterAmenity {
  companion object {
    val type: ObjectType = ObjectType.Builder("WaterAmenity").interfaces(listOf(ActionableObject.type, Amenity.type, Node.type, Taxon.type, Thing.type)).build()
  }
}
