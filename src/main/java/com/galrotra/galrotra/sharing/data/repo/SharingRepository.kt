package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.data.sharing.ShareInfo
import com.galrotra.data.sharing.SharedEntity
import com.galrotra.data.sharing.SharedEntityType
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.data.sharing.SharingApi
import com.galrotra.data.sharing.ShareRole
import com.galrotra.data.sharing.exceptions.GrantsAcceptException
import com.galrotra.data.sharing.grants.GrantsAcceptDataModel
import com.galrotra.data.sharing.grants.GrantsAcceptErrorModel
import com.galrotra.data.sharing.shares.SharesCreateDataModel
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.usecases.BuildShareLinkRequestBodyUseCase
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Shares on the sharing API: creating a share link for a payload, reading a received share, and the
 * grants (who has access) on a shared entity. The users with access are kept per entity, so a
 * caller may fall back on the last known list when a fetch fails ([fetchSharedUsersForShareType] with checkCache).
 */
@Singleton
class SharingRepository @Inject constructor(
    val sharingApi: SharingApi,
    val xgpsAPI: XgpsAPI,
    private val buildShareLinkRequestBody: BuildShareLinkRequestBodyUseCase,
) {
    private val sharedUsersCache = mutableMapOf<String, List<SharedWithUser>>()
    private val errorJson = Json { ignoreUnknownKeys = true }

    /** Creates the share of [payload] on the server under a new id; null when the payload holds nothing to share. */
    suspend fun createShareLink(payload: SharePayload): SharesCreateDataModel? {
        val body = buildShareLinkRequestBody(payload, UUID.randomUUID().toString()).first() ?: return null
        return sharingApi.createShare(body)
    }

    /** The share [shareId] as a receiver sees it. */
    suspend fun fetchShareInfo(shareId: String): ShareInfo = sharingApi.getShare(shareId).toShareInfo()

    /** The shares holding [entity], with whether the signed-in user may share it on. */
    suspend fun fetchSharesForContent(entity: SharedEntity): List<ShareInfo> =
        sharingApi.getSharesForEntity(entity.type.name, entity.uuid).map { it.toShareInfo() }

    private fun SharesCreateDataModel.toShareInfo() = ShareInfo(
        shareId = id,
        shareSenderId = createdBy,
        entities = entities.map { SharedEntity(it.uuid, it.type) },
        link = link,
        canSignedInUserShare = canSignedInUserShare,
    )

    /**
     * Accepts the share [shareId]: the grants it gives the user, one per entity it holds. A refusal
     * throws [GrantsAcceptException.ServerError] with the server's reason.
     */
    suspend fun acceptShareGrants(shareId: String): List<GrantsAcceptDataModel> {
        val response = sharingApi.acceptShareGrants(shareId)
        return response.body()?.takeIf { response.isSuccessful } ?: throw GrantsAcceptException.ServerError(
            runCatching { errorJson.decodeFromString<GrantsAcceptErrorModel>(response.errorBody()!!.string()) }.getOrNull(),
        )
    }

    /**
     * The users holding a grant on [shareEntityUuid], newest grant first; contributors only when
     * [includeCollaborators]. A failed fetch emits a failure, or with [checkCache] the list last
     * fetched for the entity, if any.
     */
    fun fetchSharedUsersForShareType(
        shareEntityUuid: String,
        shareType: SharedEntityType,
        includeCollaborators: Boolean = true,
        checkCache: Boolean = false,
    ): Flow<Result<List<SharedWithUser>>> = flow {
        val fetched = runCatching {
            sharingApi.getSharingGrants(shareType.name, shareEntityUuid)
                .filter { includeCollaborators || it.role != ShareRole.CONTRIBUTOR }
                .sortedWith(UpdatedAtDescendingComparator())
                .map { fetchSharedWithUser(it) }
                .also { sharedUsersCache[shareEntityUuid] = it }
        }
        val cached = sharedUsersCache[shareEntityUuid]?.takeIf { checkCache && fetched.isFailure }
        emit(cached?.let { Result.success(it) } ?: fetched)
    }

    /** Removes the grants of [selectedUsers] on [contentId] of kind [sharingType] (a SharedEntityType name). */
    suspend fun unshareContentWithSelectedUsers(contentId: String, sharingType: String, selectedUsers: List<String>) {
        coroutineScope {
            deleteSharingGrantsForUsers(this, selectedUsers, sharingType, contentId).awaitAll()
        }
        sharedUsersCache.remove(contentId)
    }

    /** As the other form, for an entity of kind [sharingType]; a failure is returned, not thrown. */
    suspend fun unshareContentWithSelectedUsers(contentId: String, sharingType: SharedEntityType, selectedUsers: List<String>): Result<Unit> =
        runCatching { unshareContentWithSelectedUsers(contentId, sharingType.name, selectedUsers) }

    /**
     * Gives the users [userGrantUuids] the role [newRole] on [entityUuid] of kind [entityType]: the
     * users as they now are; the first refused change ends it with a failure.
     */
    suspend fun updateRoleForUserGrants(
        entityUuid: String,
        entityType: SharedEntityType,
        newRole: ShareRole,
        userGrantUuids: List<SharedWithUser>,
        updateWhitelistedEmailDomains: Boolean,
    ): Result<List<SharedWithUser>> = runCatching {
        val body = buildJsonObject {
            put("role", newRole.name)
            put("update_whitelisted_email_domains", updateWhitelistedEmailDomains)
        }.toString().toRequestBody("application/json".toMediaType())
        userGrantUuids.forEach { user ->
            val response = sharingApi.updateSharingGrant(entityType.name, entityUuid, "user", user.uuid, body)
            check(response.isSuccessful) { "Role of ${user.uuid} not changed: HTTP ${response.code()}" }
        }
        sharedUsersCache.remove(entityUuid)
        userGrantUuids.map { it.copy(isEditor = newRole == ShareRole.CONTRIBUTOR) }
    }

    /** Removes every grant on [shareEntityId] of kind [entityType]. */
    suspend fun unshareContentWithAll(shareEntityId: String, entityType: SharedEntityType) {
        val users = sharingApi.getSharingGrants(entityType.name, shareEntityId).map { it.to.id }
        unshareContentWithSelectedUsers(shareEntityId, entityType.name, users)
    }

    /** The public profile of [userId]; null when it can't be fetched. */
    suspend fun fetchUserPublicProfileById(userId: String): OtherAccountInfo? = runCatching {
        xgpsAPI.getPublicProfileForUserId(userId).let { OtherAccountInfo(userId, it.firstName, it.lastName, it.photoUrl) }
    }.getOrNull()
}
