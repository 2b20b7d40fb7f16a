/*
 * Holds one coordinate reading: a required type name and four optional numeric values.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

public data class LocationTrackerCoordinateFragment(
  public val __typename: String,
  public val lat: Double?,
  public val long: Double?,
  public val elevation: Double?,
  public val accuracy: Double?,
) : Fragment.Data
