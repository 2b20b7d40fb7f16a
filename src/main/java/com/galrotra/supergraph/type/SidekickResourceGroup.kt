/*
 * Holds the schema descriptor for the GraphQL object type named SidekickResourceGroup.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SidekickResourceGroup {
  companion object {
    val type: ObjectType = ObjectType.Builder("SidekickResourceGroup").build()
  }
}
