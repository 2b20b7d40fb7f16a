/*
 * Holds an entity's required type name and id and its optional type.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

public data class LocationTrackerEntityFragment(
  public val __typename: String,
  public val type: String?,
  public val id: String,
) : Fragment.Data
