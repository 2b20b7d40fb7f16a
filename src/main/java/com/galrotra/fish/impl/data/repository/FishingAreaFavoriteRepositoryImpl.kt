/*
 * Keeps fishing-area favorites aligned between a local store and a remote service. A single toggle
 * flips the local state first and then the remote one, returning the remote result, where null
 * means the remote call failed. A full sync runs in a fixed order: remote favorites missing
 * locally are merged into the local set, then local-only favorites are pushed to the remote by
 * toggling each one.
 */
package com.galrotra.fish.impl.data.repository

import com.galrotra.core.log.Log
import com.galrotra.fish.FishingAreaFavoriteLocalSource
import com.galrotra.fish.FishingAreaFavoriteRemoteSource
import com.galrotra.fish.FishingAreaFavoriteRepository
import com.galrotra.fish.FishingAreaId
import kotlinx.coroutines.flow.first

class FishingAreaFavoriteRepositoryImpl(
    private val localSource: FishingAreaFavoriteLocalSource,
    private val remoteSource: FishingAreaFavoriteRemoteSource,
) : FishingAreaFavoriteRepository {

    override suspend fun toggleFavorite(uid: FishingAreaId): Unit? {
        // Local state changes before the remote call and is not rolled back if the remote toggle
        // returns null.
        localSource.toggleFavorite(uid)
        return remoteSource.toggleFavorite(uid)
    }

    override suspend fun syncFavorites(
        allFishingAreaIds: Set<FishingAreaId>,
        remoteFavoriteIds: Set<FishingAreaId>,
    ) {
        // An empty set of areas skips both sync directions, including the remote-to-local merge.
        if (allFishingAreaIds.isEmpty()) return
        syncRemoteToLocal(remoteFavoriteIds)
        syncLocalToRemote(allFishingAreaIds, remoteFavoriteIds)
    }

    suspend fun syncRemoteToLocal(remoteFavoriteIds: Set<FishingAreaId>) {
        // first() takes the flow's current value as a one-off snapshot.
        val localFavoriteIds = localSource.getFavorites().first()
        // Example: remote {A, B} and local {B, C} give newFromRemote {A}, so the local set becomes
        // {A, B, C}.
        val newFromRemote = remoteFavoriteIds - localFavoriteIds
        if (newFromRemote.isEmpty()) return

        val updated = localFavoriteIds + newFromRemote
        localSource.setFavorites(updated)
        Log.d(
            "Synced ${newFromRemote.size} new remote favorites to local, total: ${updated.size}",
            tag = TAG,
        )
    }

    suspend fun syncLocalToRemote(
        allFishingAreaIds: Set<FishingAreaId>,
        remoteFavoriteIds: Set<FishingAreaId>,
    ) {
        // This read uses the getFavorites overload that takes allFishingAreaIds, unlike the merge
        // step.
        val localFavoriteIds = localSource.getFavorites(allFishingAreaIds).first()
        // Continuing the example, local {A, B, C} minus remote {A, B} leaves {C}. Only ids absent
        // from remoteFavoriteIds are toggled, so each toggle should mark the id as a favorite
        // remotely.
        val localOnlyFavorites = localFavoriteIds - remoteFavoriteIds
        if (localOnlyFavorites.isEmpty()) return

        Log.d(
            "Syncing ${localOnlyFavorites.size} local-only favorites to remote",
            tag = TAG,
        )
        for (id in localOnlyFavorites) {
            // A null result is only logged, and the loop goes on with the remaining ids.
            val result = remoteSource.toggleFavorite(id)
            if (result == null) {
                Log.w(
                    "Failed to sync local favorite to remote: $id",
                    tag = TAG,
                )
            }
        }
    }

    companion object {
        private const val TAG = "FishingAreaFavorites"
    }
}
