/*
 * Carries GraphQL paging state as two flags and two cursors, and either cursor may be null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class PageInfo(
  val __typename: String,
  val hasPreviousPage: Boolean,
  val hasNextPage: Boolean,
  val startCursor: String?,
  val endCursor: String?,
) : Fragment.Data
