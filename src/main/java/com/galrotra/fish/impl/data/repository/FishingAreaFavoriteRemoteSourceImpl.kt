/*
 * Toggles a fishing area's favorite: it queries the current favorited flag, then sends the
 * opposite mutation. Which mutation runs depends only on the value read just before it.
 */
package com.galrotra.fish.impl.data.repository

import com.apollographql.apollo.api.Optional
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.fish.FishingAreaFavoriteRemoteSource
import com.galrotra.fish.FishingAreaId
import com.galrotra.supergraph.AddFavoriteMutation
import com.galrotra.supergraph.FishingAreaIsFavoriteQuery
import com.galrotra.supergraph.RemoveFavoriteMutation
import com.galrotra.supergraph.type.FavoritableTypes
import com.galrotra.supergraph.type.FishingAreaFilter

/** Flips a fishing area's favorite on the supergraph: reads whether it is favorited, then favorites or unfavorites it. */
class FishingAreaFavoriteRemoteSourceImpl(
    private val supergraphClient: SupergraphClient,
) : FishingAreaFavoriteRemoteSource {
    /**
     * Null means nothing was changed or confirmed: the query returned no data, no area or no flag,
     * or the mutation returned no data. Unit means the mutation returned data.
     */
    override suspend fun toggleFavorite(uid: FishingAreaId): Unit? {
        val favorited = supergraphClient.query(FishingAreaIsFavoriteQuery(Optional.present(FishingAreaFilter(id = Optional.present(uid.value)))))
            .execute().data?.fishingAreas?.firstOrNull()?.favorited ?: return null
        return if (favorited) {
            // let with an empty block turns any mutation data into Unit.
            supergraphClient.mutation(RemoveFavoriteMutation(uid.value)).execute().data?.let { }
        } else {
            supergraphClient.mutation(AddFavoriteMutation(uid.value, FavoritableTypes.FISHING_AREA)).execute().data?.let { }
        }
    }
}
