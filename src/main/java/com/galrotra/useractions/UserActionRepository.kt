/*
 * Declares one suspend call per kind of user action, each taking the item's name and id; bookmark
 * calls also take a favorite id and a String type, and findAction alone requires its type.
 */
package com.galrotra.useractions

import com.galrotra.useractions.data.UserActionIngestion
import com.galrotra.useractions.data.UserActionRequest
import com.galrotra.useractions.data.UserViewedType

/** Records what the user viewed, shared, found and bookmarked, for the user action service. */
interface UserActionRepository {
    suspend fun viewAction(name: String?, entityId: String?, type: UserViewedType?)

    suspend fun createBookmarkAction(name: String?, entityId: String?, favoriteId: String?, type: String?)

    suspend fun cancelBookmarkAction(name: String?, entityId: String?, favoriteId: String?, type: String?)

    suspend fun shareAction(name: String?, entityId: String?, type: UserViewedType?)

    suspend fun findAction(name: String?, entityId: String?, type: UserViewedType)
}

/**
 * Wraps one action in a request whose list holds only that action.
 */
fun UserActionIngestion.listOfSingle() =
    UserActionRequest(
        listOf(this),
    )
