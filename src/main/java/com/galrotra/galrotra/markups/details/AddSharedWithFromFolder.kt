/*
 * Merges the users a collection is shared with into a caller-owned set, reading only the first
 * emission of the repository flow for that collection's uuid and COLLECTION share type.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.collections.ContentCollection
import kotlinx.coroutines.flow.first
import timber.log.Timber

suspend fun addSharedWithFromFolder(
    viewModel: ViewMarkupDetailsViewModel,
    collection: ContentCollection,
    sharesSet: MutableSet<SharedWithUser>,
): Boolean {
    // The flow emits a Result; a failed fetch contributes no users
    val sharedTo = viewModel.sharingRepository.fetchSharedUsersForShareType(
        collection.uuid,
        ShareType.COLLECTION.type,
    ).first().getOrElse { exception ->
        Timber.e(exception)
        emptyList()
    }
    // Returns true only when at least one new user was added, so an empty or failed fetch gives
    // false.
    return sharesSet.addAll(sharedTo)
}
