/*
 * Holds the schema descriptor for the GraphQL object type named SidekickResponse.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SidekickResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("SidekickResponse").build()
  }
}
