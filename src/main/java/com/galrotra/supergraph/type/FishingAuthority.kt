/*
 * Declares the FishingAuthority object type as implementing Node, Organization and Thing.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishingAuthority {
  companion object {
    val type = ObjectType.Builder("FishingAuthority").interfaces(listOf(Node.type,Organization.type,Thing.type)).build()
  }
}
