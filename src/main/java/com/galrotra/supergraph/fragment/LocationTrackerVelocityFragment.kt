/*
 * Data holder for a fragment's speed and accuracy, both nullable Doubles.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class LocationTrackerVelocityFragment(
  val __typename: String,
  val speed: Double?,
  val accuracy: Double?,
) : Fragment.Data
