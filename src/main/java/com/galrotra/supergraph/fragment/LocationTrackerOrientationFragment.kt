/*
 * Orientation fragment data: a required type name plus optional rotation and accuracy values.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

public data class LocationTrackerOrientationFragment(
  public val __typename: String,
  public val rotation: Double?,
  public val accuracy: Double?,
) : Fragment.Data
