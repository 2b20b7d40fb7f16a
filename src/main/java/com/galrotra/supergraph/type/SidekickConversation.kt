/*
 * Holds the schema descriptor for the GraphQL object type named SidekickConversation.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SidekickConversation {
  companion object {
    val type: ObjectType = ObjectType.Builder("SidekickConversation").build()
  }
}
