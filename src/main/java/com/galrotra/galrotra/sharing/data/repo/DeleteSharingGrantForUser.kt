package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.core.log.Log

/**
 * Deletes the sharing grant for a specific user on a specific share entity.
 *
 * @param shareType The type of share entity
 * @param shareEntityUuid The UUID of the share entity.
 * @param id The ID of the user to delete the sharing grant for.
 * @throws Exception If the call to [sharingApi] fails.
 */
internal suspend fun SharingRepository.deleteSharingGrantForUser(shareType: String, shareEntityUuid: String, id: String) {
    try {
        // A non-successful response is only logged, not thrown; only exceptions from the call
        // reach the caller.
        sharingApi.deleteSharingGrants(shareType, shareEntityUuid, "user", id).let { if (!it.isSuccessful) Log.e("deleteSharingGrants call failed for user $id") }
    } catch (error: Exception) {
        Log.e("deleteSharingGrants call failed for user $id", error)
        // Rethrown after logging so the awaiting caller still sees the failure.
        throw error
    }
}
