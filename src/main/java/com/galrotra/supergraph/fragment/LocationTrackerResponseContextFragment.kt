/*
 * Response context fragment data: a required type name and an optional consistency token.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

public data class LocationTrackerResponseContextFragment(
  public val __typename: String,
  public val consistencyToken: String?,
) : Fragment.Data
