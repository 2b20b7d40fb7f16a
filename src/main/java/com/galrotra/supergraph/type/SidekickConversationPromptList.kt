/*
 * Holds the SidekickConversationPromptList object type, created once from its name with no other
 * options.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SidekickConversationPromptList {
  companion object {
    val type: ObjectType = ObjectType.Builder("SidekickConversationPromptList").build()
  }
}
