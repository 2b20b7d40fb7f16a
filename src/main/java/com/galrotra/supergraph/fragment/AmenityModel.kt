/*
 * Holds an amenity's required type name and id, plus an optional name and slug.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class AmenityModel(
  val __typename: String,
  val id: String,
  val name: String?,
  val slug: String?,
) : Fragment.Data
