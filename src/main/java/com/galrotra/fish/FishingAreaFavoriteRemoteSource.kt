package com.galrotra.fish

/**
 * The remote side toggles single ids only and has no bulk setter. A null result means the toggle
 * failed.
 */
interface FishingAreaFavoriteRemoteSource {
    suspend fun toggleFavorite(uid: FishingAreaId): Unit?
}
