/*
 * Input for a conversation in which only name is required, while tags, routing and the untyped
 * context default to Absent and are sent only once set.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class SidekickConversationRequest(
  val name: String,
  val tags: Optional<List<String?>?> = Optional.Absent,
  val routing: Optional<SidekickRouting?> = Optional.Absent,
  val context: Optional<Any?> = Optional.Absent
)
