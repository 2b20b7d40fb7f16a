/*
 * Describes the NamedPlace object type and declares that it implements the Node, Place and Thing
 * interfaces, so type conditions on those interfaces can match it.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class NamedPlace {
  companion object {
    val type: ObjectType = ObjectType.Builder("NamedPlace")
      .interfaces(
       listOf(Node.type,Place.type,Thing.type,)
      )
      .build()
  }
}
