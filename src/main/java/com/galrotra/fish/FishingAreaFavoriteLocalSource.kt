/*
 * Local store of favorite fishing area ids, exposed as a flow and written in bulk or per id.
 */
package com.galrotra.fish

import kotlinx.coroutines.flow.Flow

interface FishingAreaFavoriteLocalSource {
    fun getFavorites(ids: Set<FishingAreaId> = setOf()): Flow<Set<FishingAreaId>>
    suspend fun setFavorites(favorites: Set<FishingAreaId>)
    suspend fun toggleFavorite(uid: FishingAreaId)
}
