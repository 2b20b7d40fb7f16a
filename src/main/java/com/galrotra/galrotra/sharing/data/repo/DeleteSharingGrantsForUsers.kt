package com.galrotra.galrotra.sharing.data.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Delete sharing grants for a list of users.
 *
 * @param scope The coroutine scope to use for launching the deletion coroutines.
 * @param sharedUserIds A list of user IDs to delete sharing grants for.
 * @param shareType The type of share entity
 * @param shareEntityUuid The UUID of the share entity.
 * @return A list of deferred [Unit] objects representing the outcome of each coroutine.
 */
internal suspend fun SharingRepository.deleteSharingGrantsForUsers(scope: CoroutineScope, sharedUserIds: List<String>, shareType: String, shareEntityUuid: String): List<Deferred<Unit>> {
    return buildList {
        // Each deletion starts at once and runs concurrently; an empty id list yields an empty
        // list. In a non-supervisor scope one failure cancels the sibling deletions.
        sharedUserIds.forEach { id ->
            scope.async {
                deleteSharingGrantForUser(shareType, shareEntityUuid, id)
            }.let(::add)
        }
    }
}
