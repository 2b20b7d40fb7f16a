/*
 * Turns view, share, find and bookmark events into ingestion payloads and sends each one on its
 * own to the ingestion API. Each public action method builds a payload with one of the make
 * builders and hands it to log. log drops the payload when offline and logs and swallows other
 * failures, so callers never see a network error. Nothing is queued or retried.
 */
package com.galrotra.useractions

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.useractions.data.ActionObject
import com.galrotra.useractions.data.ActionResult
import com.galrotra.useractions.data.ActionTarget
import com.galrotra.useractions.data.ClientGeneratedId
import com.galrotra.useractions.data.EntryPointId
import com.galrotra.useractions.data.InverseOf
import com.galrotra.useractions.data.UserAction
import com.galrotra.useractions.data.UserActionCancel
import com.galrotra.useractions.data.UserActionIngestion
import com.galrotra.useractions.data.UserActionType
import com.galrotra.useractions.data.UserViewedType
import com.galrotra.useractions.network.UserActionIngestionApi
import java.util.UUID
import kotlin.time.Clock
import timber.log.Timber

class UserActionRepositoryImpl(
    private val userActionIngestionApi: UserActionIngestionApi,
    private val connectivityUtils: ConnectivityUtils,
) : UserActionRepository {

    /**
     * While offline the event is discarded, not stored. CoroutineUtils.rethrowIfCancelled sees any
     * failure before Timber logs it, so anything it throws escapes log instead of being swallowed.
     */
    suspend fun log(userAction: UserActionIngestion) {
        if (connectivityUtils.offline) return
        try {
            userActionIngestionApi.logUserAction(userAction.listOfSingle())
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
        }
    }

    override suspend fun viewAction(name: String?, entityId: String?, type: UserViewedType?) {
        // Events without an entityId or type are skipped silently; name may be null. type.name is
        // sent as actionObjectType.
        if (entityId == null || type == null) return
        log(makeUserActionRequest(name, entityId, UserActionType.ViewAction, type.name))
    }

    /**
     * No null checks: name, entityId, favoriteId and type may each be null and are still sent.
     */
    override suspend fun createBookmarkAction(name: String?, entityId: String?, favoriteId: String?, type: String?) {
        log(makeUserActionCreateBookmarkRequest(name, entityId, favoriteId, type))
    }

    override suspend fun cancelBookmarkAction(name: String?, entityId: String?, favoriteId: String?, type: String?) {
        log(makeUserActionCancelBookmarkRequest(name, entityId, favoriteId, type))
    }

    override suspend fun shareAction(name: String?, entityId: String?, type: UserViewedType?) {
        // Same guard as viewAction: entityId and type must both be present.
        if (entityId == null || type == null) return
        log(makeUserActionRequest(name, entityId, UserActionType.ShareAction, type.name))
    }

    /**
     * Unlike viewAction and shareAction, entityId is not checked, so a find with a null entityId
     * is still sent; type cannot be null here.
     */
    override suspend fun findAction(name: String?, entityId: String?, type: UserViewedType) {
        log(makeUserActionRequest(name, entityId, UserActionType.FindAction, type.name))
    }

    /**
     * actionName comes from action.name. The timestamp is Clock.System.now().toString(), an
     * ISO-8601 instant string.
     */
    fun makeUserActionRequest(
        name: String?,
        entityId: String?,
        action: UserActionType,
        type: String?,
    ): UserActionIngestion {
        // A new UUID on each call serves as both the action's clientGeneratedId and the EntryPoint
        // source id, so the two always match within one payload.
        val clientGeneratedId = UUID.randomUUID().toString()
        return UserAction(
            clientGeneratedId = ClientGeneratedId(clientGeneratedId),
            actionName = action.name,
            actionObject = ActionObject(
                actionObjectType = type,
                actionObjectId = entityId,
                actionObjectName = name,
            ),
            actionTimestamp = Clock.System.now().toString(),
            actionSource = ActionTarget(
                actionTargetClass = "EntryPoint",
                actionTargetId = EntryPointId(clientGeneratedId = ClientGeneratedId(clientGeneratedId)),
            ),
        )
    }

    /**
     * Same shape as makeUserActionRequest, plus an ActionResult that links the bookmark to
     * favoriteId under class "Favorite"; actionName is the fixed string "BookmarkAction".
     */
    fun makeUserActionCreateBookmarkRequest(
        name: String?,
        entityId: String?,
        favoriteId: String?,
        type: String?,
    ): UserActionIngestion {
        val clientGeneratedId = UUID.randomUUID().toString()
        return UserAction(
            clientGeneratedId = ClientGeneratedId(clientGeneratedId),
            actionName = "BookmarkAction",
            actionObject = ActionObject(
                actionObjectType = type,
                actionObjectId = entityId,
                actionObjectName = name,
            ),
            actionResult = ActionResult(
                actionResultId = favoriteId,
                actionResultClass = "Favorite",
            ),
            actionTimestamp = Clock.System.now().toString(),
            actionSource = ActionTarget(
                actionTargetClass = "EntryPoint",
                actionTargetId = EntryPointId(clientGeneratedId = ClientGeneratedId(clientGeneratedId)),
            ),
        )
    }

    /**
     * inverseOf repeats the actionObject and Favorite result fields that
     * makeUserActionCreateBookmarkRequest sends. A cancel built with the same arguments therefore
     * describes the same bookmark, and only its clientGeneratedId and timestamp are new.
     */
    fun makeUserActionCancelBookmarkRequest(
        name: String?,
        entityId: String?,
        favoriteId: String?,
        type: String?,
    ): UserActionIngestion {
        val clientGeneratedId = UUID.randomUUID().toString()
        return UserActionCancel(
            clientGeneratedId = ClientGeneratedId(clientGeneratedId),
            actionName = "CancelAction",
            inverseOf = InverseOf(
                actionName = "BookmarkAction",
                actionObject = ActionObject(
                    actionObjectType = type,
                    actionObjectId = entityId,
                    actionObjectName = name,
                ),
                actionResult = ActionResult(
                    actionResultId = favoriteId,
                    actionResultClass = "Favorite",
                ),
            ),
            actionTimestamp = Clock.System.now().toString(),
            actionSource = ActionTarget(
                actionTargetClass = "EntryPoint",
                actionTargetId = EntryPointId(clientGeneratedId = ClientGeneratedId(clientGeneratedId)),
            ),
        )
    }
}
