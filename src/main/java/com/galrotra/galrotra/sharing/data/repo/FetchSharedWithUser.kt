package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.core.log.Log
import com.galrotra.data.sharing.ShareRole
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.data.sharing.grants.GrantsFetchDataModel
import com.galrotra.galrotra.utils.toLocalDateTimeString

/**
 * Fetch the shared user with the given [GrantsFetchDataModel], or provide a placeholder [SharedWithUser] on failure.
 *
 * @param grant the [GrantsFetchDataModel] to fetch the shared user from.
 * @return the shared user.
 */
internal suspend fun SharingRepository.fetchSharedWithUser(grant: GrantsFetchDataModel): SharedWithUser {
    return runCatching {
        xgpsAPI.getPublicProfileForUserId(grant.to.id).let {
            // Only the CONTRIBUTOR role marks the user as an editor.
            SharedWithUser(grant.to.id, it.firstName, it.lastName, it.name, grant.updatedAt.toLocalDateTimeString(), it.photoUrl, isEditor = grant.role == ShareRole.CONTRIBUTOR)
        }
    }.onFailure {
        Log.e("Failed to fetch profile for user ${grant.to.id}: ${it.message}", it, tag = "SharingRepository")
        // This return exits the whole function, so getOrThrow is reached only on success and never
        // throws; the id stands in as display name.
        return SharedWithUser(grant.to.id, "", "", grant.to.id, grant.updatedAt.toLocalDateTimeString(), null, isEditor = grant.role == ShareRole.CONTRIBUTOR)
    }.getOrThrow()
}
