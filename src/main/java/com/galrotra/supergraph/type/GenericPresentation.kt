/*
 * Type descriptor for the GraphQL object GenericPresentation, with no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class GenericPresentation {
  companion object {
    val type: ObjectType = ObjectType.Builder("GenericPresentation").build()
  }
}
