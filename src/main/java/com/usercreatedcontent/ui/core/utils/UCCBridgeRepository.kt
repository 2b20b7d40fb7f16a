package com.usercreatedcontent.ui.core.utils

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import com.usercreatedcontent.ui.base.entries.ActionButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.datetime.Instant

/**
 * What the user-created-content screens need from the app: the signed-in user, the map, sharing,
 * the user's units and the stores (the app provides it in UCCBridgeModule).
 */
interface UCCBridgeRepository {
    val userId: Flow<String?>
    val mapMoved: Flow<Unit>
    val cameraAnimationInProgress: Flow<Boolean>
    val userUnits: SharedFlow<UnitSystem?>
    suspend fun cameraAnimationFinished(screenPoint: ScreenPoint)
    suspend fun cameraAnimationStarted()
    fun setUserUnits(units: UnitSystem)
    fun fetchSharedUsersForCollection(shareEntityUuid: String, includeCollaborators: Boolean, checkCache: Boolean): Flow<Result<List<SharedWithUser>>>
    suspend fun fetchSharedUsersForSharedMarkup(shareEntityUuid: String, includeCollaborators: Boolean, checkCache: Boolean): Flow<Result<List<SharedWithUser>>>
    suspend fun fetchOtherAccountInfo(userId: String): UCCSharedAccount?
    suspend fun collabFoldersEnabled(): Boolean
    fun toScreenCoordinateFromOnxPoint(point: ONXPoint?): ScreenPoint?
    suspend fun deleteCollection(collectionId: String)
    suspend fun showWindUpgradeDialog(): Boolean
    suspend fun allowWindTypeToggle(): Boolean
    /** The buttons under the content's details, in order; empty when there are none for this viewer. */
    suspend fun viewContentActionButtons(contentItem: UserCreatedContent?): List<ActionButton>
    suspend fun updateContentVisibility(contentItemIds: List<String>, isVisible: Boolean)
    suspend fun showWindTool(): Boolean
    /** The "updated" line of the details. */
    fun formatMetadata(updatedAt: Instant): String
    suspend fun deleteContentItem(contentItemId: String)
    suspend fun saveContentItem(contentItem: UserCreatedContent)
}
