/*
 * Holds the schema descriptor for the GraphQL object type named SidekickPrompt.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SidekickPrompt {
  companion object {
    val type: ObjectType = ObjectType.Builder("SidekickPrompt").build()
  }
}
