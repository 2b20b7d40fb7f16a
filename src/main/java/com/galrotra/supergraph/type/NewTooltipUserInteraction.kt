/*
 * Pairs an interaction name with its InteractionResult; both are required and immutable.
 */
package com.galrotra.supergraph.type

data class NewTooltipUserInteraction(
  val name: String,
  val interactionResult: InteractionResult
)
