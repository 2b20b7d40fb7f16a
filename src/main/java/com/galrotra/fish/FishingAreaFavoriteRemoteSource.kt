package com.galrotra.fish

/**
 * The remote side toggles single ids only and has no bulk setter.
 */
interface FishingAreaFavoriteRemoteSource {
    suspend fun toggleFavorite(uid: FishingAreaId)
}
