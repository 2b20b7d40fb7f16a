/*
 * Input requiring contextKeys, and because the defaulted routing comes first, a caller passing
 * only contextKeys must use a named argument.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class SidekickPromptRequest(
  val routing: Optional<SidekickRouting> = Optional.Absent,
  val contextKeys: List<String>
)
