/*
 * Holds a reporter fragment result whose name may be null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class ReporterModel(
  val __typename: String,
  val name: String?,
) : Fragment.Data
