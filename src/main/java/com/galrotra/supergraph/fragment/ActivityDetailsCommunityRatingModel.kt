/*
 * Holds a community rating result: required type name and id, plus optional rating count and
 * rating value.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class ActivityDetailsCommunityRatingModel(
  val __typename: String,
  val id: String,
  val ratingCount: Int?,
  val ratingValue: Double?,
) : Fragment.Data
