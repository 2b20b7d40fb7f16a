/*
 * Describes the OfferBadge GraphQL object type by name and declares no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class OfferBadge {
  companion object {
    val type: ObjectType = ObjectType.Builder("OfferBadge").build()
  }
}
