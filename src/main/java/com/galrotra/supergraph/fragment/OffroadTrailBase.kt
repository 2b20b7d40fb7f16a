/*
 * Holds a trail's __typename, id, optional name and two optional lists of motorized width classes,
 * as a Fragment.Data value.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.OffroadTrailWidthClass

data class OffroadTrailBase(
  val __typename: String,
  val id: String,
  val name: String?,
  val motorizedWidthClasses: List<OffroadTrailWidthClass>?,
  val motorizedWidthClassesNotAllowed: List<OffroadTrailWidthClass>?
) : Fragment.Data
