/*
 * Favorite filter input; leaving entityTypes Absent omits it from the request.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class FavoriteFilter(
  val entityTypes: Optional<List<FavoritableTypes>?> = Optional.Absent,
)
