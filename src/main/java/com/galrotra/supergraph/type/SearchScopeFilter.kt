/*
 * Input filter on search scopes, where parents nests another filter of the same type and each
 * field stays out of the request while Absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class SearchScopeFilter(
  val parents: Optional<SearchScopeFilter> = Optional.Absent,
  val slug: Optional<StringFilter> = Optional.Absent
)
