/*
 * Names the WaterFeature object type and its three interfaces: Node, Taxon and Thing.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class WaterFeature {
  companion object {
    val type: ObjectType = ObjectType.Builder("WaterFeature").interfaces(listOf(Node.type, Taxon.type, Thing.type)).build()
  }
}
