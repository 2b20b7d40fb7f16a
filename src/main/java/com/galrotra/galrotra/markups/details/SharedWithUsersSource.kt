package com.galrotra.galrotra.markups.details

import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.markups.data.entity.Markup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

// A failed lookup is logged and treated as an empty list so the flow keeps going.
internal fun ViewMarkupDetailsViewModel.sharedWithUsersFrom(
    source: Flow<Result<List<SharedWithUser>>>,
    markup: Markup,
): Flow<List<SharedWithUser>> = source.map { result ->
    val sharedWithUsers = result.fold(
        onSuccess = { value -> value },
        onFailure = { error ->
            Timber.d(error)
            emptyList()
        },
    )

    // Runs after a failed lookup too, with an empty list, so the folder step always gets a list.
    getSharedWithFromFolders(
        markup,
        sharedWithUsers,
    )
}
