/*
 * Holds the schema descriptor for the GraphQL object type named SidekickResource.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SidekickResource {
  companion object {
    val type: ObjectType = ObjectType.Builder("SidekickResource").build()
  }
}
