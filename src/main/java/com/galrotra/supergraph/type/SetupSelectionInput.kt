/*
 * Input carrying a nullable list of possibly null selection sets, left out of the request while
 * Absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class SetupSelectionInput(
  val selections: Optional<List<SetupSelectionSet?>?> = Optional.Absent
)
