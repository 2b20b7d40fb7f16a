/*
 * Describes the OffroadLegalRestriction object type and declares that it implements the Node,
 * Taxon and Thing interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class OffroadLegalRestriction {
  companion object {
    val type: ObjectType = ObjectType.Builder("OffroadLegalRestriction")
      .interfaces(
       listOf(Node.type,Taxon.type,Thing.type,)
      )
      .build()
  }
}
