package com.galrotra.supergraph.type

/**
 * One onboarding selection: the selector id and the ids chosen in it.
 */
data class SetupSelectionSet(
  val id: String,
  val selectedIds: List<String>,
)
