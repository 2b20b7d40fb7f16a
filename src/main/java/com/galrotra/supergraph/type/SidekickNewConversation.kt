/*
 * Holds the SidekickNewConversation object type as one read-only companion value.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SidekickNewConversation {
  companion object {
    val type: ObjectType = ObjectType.Builder("SidekickNewConversation").build()
  }
}
