package com.galrotra.fish

/**
 * Favorite fishing areas, reconciled against remote ids and toggled one at a time.
 */
interface FishingAreaFavoriteRepository {
    suspend fun syncFavorites(allFishingAreaIds: Set<FishingAreaId>, remoteFavoriteIds: Set<FishingAreaId>)
    /**
     * Returns Unit? like the remote source, whose null result means the toggle failed.
     */
    suspend fun toggleFavorite(uid: FishingAreaId): Unit?
}
