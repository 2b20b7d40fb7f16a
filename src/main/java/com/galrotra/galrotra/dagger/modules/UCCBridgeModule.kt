/*
 * Builds the single UCCBridgeRepository that connects the user-created-content UI to map, account,
 * sharing, feature-flag and markup storage code. Most members forward to an injected repository or
 * use case. A few keep local state: a camera-animation flag, the chosen unit system, and a
 * screen-point stream that cameraAnimationFinished feeds into mapMoved. Per-vertical answers such
 * as wind tool access, date formatting and waypoint buttons come from
 * handleVerticalSpecificBehavior helpers, which are given one lambda per case. The two top-level
 * functions build waypoint action buttons and keep or drop each one by the user's ownership or
 * edit rights.
 */
package com.galrotra.galrotra.dagger.modules

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.DeleteFolderUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.FetchOwnerInfoUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.UpdateMarkupVisibilityUseCase
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.usecases.AreCollaborativeFoldersEnabledUseCase
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import com.usercreatedcontent.domain.data.markups.Area
import com.usercreatedcontent.domain.data.markups.Line
import com.usercreatedcontent.domain.data.markups.Track
import com.usercreatedcontent.domain.data.markups.Waypoint
import com.usercreatedcontent.domain.data.markups.converters.toLegacyArea
import com.usercreatedcontent.domain.data.markups.converters.toLegacyLine
import com.usercreatedcontent.domain.data.markups.converters.toLegacyTrack
import com.usercreatedcontent.domain.data.markups.converters.toLegacyWaypoint
import com.usercreatedcontent.ui.base.entries.ActionButton
import com.usercreatedcontent.ui.base.entries.ButtonType
import com.usercreatedcontent.ui.base.ui.addToFolderButton
import com.usercreatedcontent.ui.base.ui.deleteButton
import com.usercreatedcontent.ui.base.ui.editButton
import com.usercreatedcontent.ui.base.ui.exportButton
import com.usercreatedcontent.ui.base.ui.goToWaypointButton
import com.usercreatedcontent.ui.base.ui.navigateToButton
import com.usercreatedcontent.ui.base.ui.routeToButton
import com.usercreatedcontent.ui.base.ui.shareButton
import com.usercreatedcontent.ui.core.utils.UCCBridgeRepository
import com.usercreatedcontent.ui.core.utils.UCCSharedAccount
import com.usercreatedcontent.ui.core.utils.formatToDay
import com.usercreatedcontent.ui.core.utils.formatToDayAndTime
import com.usercreatedcontent.ui.viewcontent.isOwner
import com.usercreatedcontent.ui.viewcontent.userOwnsOrCanEdit
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.datetime.Instant

/**
 * Module for UCC [UCCBridgeRepository].
 */
@Module
@InstallIn(SingletonComponent::class)
object UCCBridgeModule {
    @Provides
    @Singleton
    fun provideUCCBridge(
        wrapperMarkupRepository: WrapperMarkupRepository,
        mapRepository: MapRepository,
        userRepository: UserRepository,
        sharingRepository: SharingRepository,
        fetchOwnerInfoUseCase: FetchOwnerInfoUseCase,
        areCollaborativeFoldersEnabledUseCase: AreCollaborativeFoldersEnabledUseCase,
        splitSDKProvider: SplitSDKProvider,
        viewerRepository: ViewerRepository,
        deleteFolderUseCase: DeleteFolderUseCase,
        updateMarkupVisibilityUseCase: UpdateMarkupVisibilityUseCase
    ): UCCBridgeRepository {
        return object : UCCBridgeRepository {
            /**
             * Has no replay and no extra buffer, so a point emitted while nothing collects
             * mapMoved is dropped rather than kept for later collectors.
             */
            private val _waypointWindScreenPosition = MutableSharedFlow<ScreenPoint>()
            /**
             * Set to true by cameraAnimationStarted and back to false by cameraAnimationFinished;
             * it starts false, so no animation is assumed until a start is reported.
             */
            private val _cameraAnimationInProgress = MutableStateFlow(false)

            /**
             * Re-emits the user id each time currentUserFlow emits a user.
             */
            override val userId: Flow<String?> = userRepository.currentUserFlow.map { it.userId }

            /**
             * Folds camera location, zoom, elevation, panning and animation-finished points into
             * one signal; map { } drops each value so collectors get only a Unit tick, whatever
             * the source.
             */
            override val mapMoved: Flow<Unit> = merge(
                _waypointWindScreenPosition,
                mapRepository.cameraLocationChanges,
                mapRepository.cameraZoomChanges,
                mapRepository.cameraElevationChanges,
                mapRepository.panningEvent
            ).map { }

            /**
             * Exposed as a read-only Flow, so callers can observe the flag but only the two
             * animation callbacks can change it.
             */
            override val cameraAnimationInProgress: Flow<Boolean> = _cameraAnimationInProgress

            /**
             * Holds null until setUserUnits is first called. As a StateFlow it also skips an
             * assignment equal to the current value.
             */
            private val _userUnits = MutableStateFlow<UnitSystem?>(null)
            override val userUnits: SharedFlow<UnitSystem?> = _userUnits

            /**
             * The point is emitted before the flag is cleared, so a mapMoved tick for the final
             * position arrives while cameraAnimationInProgress still reads true.
             */
            override suspend fun cameraAnimationFinished(screenPoint: ScreenPoint) {
                _waypointWindScreenPosition.emit(screenPoint)
                _cameraAnimationInProgress.value = false
            }

            override suspend fun cameraAnimationStarted() {
                _cameraAnimationInProgress.value = true
            }

            override fun setUserUnits(units: UnitSystem) {
                _userUnits.value = units
            }

            /**
             * Differs from fetchSharedUsersForSharedMarkup only in the share type passed:
             * COLLECTION here, MARKUP there. Both pass the uuid, collaborator and cache options
             * through unchanged.
             */
            override fun fetchSharedUsersForCollection(
                shareEntityUuid: String,
                includeCollaborators: Boolean,
                checkCache: Boolean
            ): Flow<Result<List<SharedWithUser>>> {
                return sharingRepository.fetchSharedUsersForShareType(
                    shareEntityUuid,
                    ShareType.COLLECTION.type,
                    includeCollaborators,
                    checkCache
                )
            }

            override suspend fun fetchSharedUsersForSharedMarkup(
                shareEntityUuid: String,
                includeCollaborators: Boolean,
                checkCache: Boolean
            ): Flow<Result<List<SharedWithUser>>> {
                return sharingRepository.fetchSharedUsersForShareType(
                    shareEntityUuid,
                    ShareType.MARKUP.type,
                    includeCollaborators,
                    checkCache
                )
            }

            /**
             * Maps the owner record onto the UI-layer UCCSharedAccount one field at a time. If the
             * use case finds no account, the result is null.
             */
            override suspend fun fetchOtherAccountInfo(userId: String): UCCSharedAccount? {
                val sharedAccount = fetchOwnerInfoUseCase(userId)
                return sharedAccount?.let {
                    UCCSharedAccount(
                        uuid = it.uuid,
                        firstName = it.firstName,
                        lastName = it.lastName,
                        photoURL = it.photoURL,
                        displayName = it.displayName,
                        displayNameFull = it.displayNameFull
                    )
                }
            }

            override suspend fun collabFoldersEnabled(): Boolean {
                return areCollaborativeFoldersEnabledUseCase(false)
            }

            /**
             * A null point yields null without calling the map repository.
             */
            override fun toScreenCoordinateFromOnxPoint(point: ONXPoint?): ScreenPoint? =
                point?.let { mapRepository.toScreenCoordinateFromOnxPoint(it) }

            override suspend fun deleteCollection(collectionId: String) {
                deleteFolderUseCase(collectionId)
            }

            /**
             * Only the first lambda can return true, and only when the viewer's subscription
             * reports isBasic. A missing subscription compares as not true, so it gives false.
             */
            override suspend fun showWindUpgradeDialog(): Boolean {
                return handleVerticalSpecificBehavior(
                    { viewerRepository.subscription?.isBasic() == true },
                    { false },
                    { false },
                    { false }
                )
            }

            /**
             * Toggling is allowed only in the case handled by the first lambda; every other case
             * returns false.
             */
            override suspend fun allowWindTypeToggle(): Boolean {
                return handleVerticalSpecificBehavior(
                    { true },
                    { false },
                    { false },
                    { false }
                )
            }

            /**
             * Returns an empty list when no current user has been emitted or when no item is
             * given. Only waypoints get buttons; every other content type gets an empty list.
             */
            override suspend fun viewContentActionButtons(contentItem: UserCreatedContent?): List<ActionButton> {
                val currentUser = userRepository.currentUserFlow.firstOrNull()
                if (currentUser == null) return emptyList()
                if (contentItem == null) return emptyList()
                val currentUserId = userRepository.currentUser.userId
                return when (contentItem.contentItemType) {
                    // In this call the second lambda builds offroad buttons and the third builds
                    // backcountry buttons, each given the current user's id for its permission
                    // checks.
                    ContentItemType.WAYPOINT -> handleVerticalSpecificBehaviorAsync(
                        { TODO() },
                        { offroadWaypointActionButtons(contentItem, currentUserId) },
                        { backcountryWaypointActionButtons(contentItem, currentUserId) },
                        { TODO() }
                    )
                    else -> emptyList()
                } ?: emptyList()
            }

            /**
             * Applies the same visibility flag to every id in the list in one use-case call.
             */
            override suspend fun updateContentVisibility(contentItemIds: List<String>, isVisible: Boolean) {
                updateMarkupVisibilityUseCase.fetchByMarkupUUIDList(contentItemIds, isVisible)
            }

            /**
             * Shown only for the first and third cases; the second and fourth return false.
             */
            override suspend fun showWindTool(): Boolean =
                handleVerticalSpecificBehavior(
                    { true },
                    { false },
                    { true },
                    { false }
                )

            /**
             * Only the second case includes the time of day; the other three format updatedAt as a
             * day alone.
             */
            override fun formatMetadata(updatedAt: Instant) =
                handleVerticalSpecificBehavior(
                    { updatedAt.formatToDay() },
                    { updatedAt.formatToDayAndTime() },
                    { updatedAt.formatToDay() },
                    { updatedAt.formatToDay() }
                )

            /**
             * Wraps the single id in a one-element list because the repository deletes by a list
             * of uuids.
             */
            override suspend fun deleteContentItem(contentItemId: String) {
                wrapperMarkupRepository.setMarkupsDeletedByUuid(
                    markupsIdToDelete = listOf(contentItemId)
                )
            }

            override suspend fun saveContentItem(contentItem: UserCreatedContent) {
                // Converts the domain item to its legacy markup form by concrete type. For
                // example, a Track goes through toLegacyTrack. Any type other than Waypoint, Line,
                // Track or Area maps to null.
                val legacyMarkup = when (contentItem) {
                    is Waypoint -> contentItem.toLegacyWaypoint()
                    is Line -> contentItem.toLegacyLine()
                    is Track -> contentItem.toLegacyTrack()
                    is Area -> contentItem.toLegacyArea()
                    else -> null
                }
                // When the conversion gave null, nothing is saved and no error is raised, so
                // unsupported content types are silently ignored.
                legacyMarkup?.let {
                    wrapperMarkupRepository.saveMarkup(it)
                }
            }
        }
    }
}

/**
 * Additional action buttons that are shown when a backcountry waypoint is selected (in the waypoint bottom sheet).
 *
 * Owners and editors also get edit, add to folder, share and export; only the owner gets delete.
 * Everyone gets navigate, route and go to waypoint.
 */
fun backcountryWaypointActionButtons(contentItem: UserCreatedContent, userId: String): List<ActionButton> = listOf(
    editButton(contentItem.contentItemId, ButtonType.PRIMARY).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    addToFolderButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    shareButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    navigateToButton(contentItem.contentItemId),
    routeToButton(contentItem.contentItemId),
    goToWaypointButton(contentItem.contentItemId),
    exportButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    deleteButton(contentItem.contentItemId).takeIf { contentItem.isOwner(userId) }
).filterNotNull()

/**
 * Additional action buttons that are shown when an offroad waypoint is selected (in the waypoint bottom sheet).
 *
 * Owners and editors also get share, add to folder, edit and export; only the owner gets delete.
 * Everyone gets navigate and route.
 */
fun offroadWaypointActionButtons(contentItem: UserCreatedContent, userId: String): List<ActionButton> = listOf(
    navigateToButton(contentItem.contentItemId),
    shareButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    routeToButton(contentItem.contentItemId),
    addToFolderButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    editButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    exportButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    deleteButton(contentItem.contentItemId).takeIf { contentItem.isOwner(userId) }
).filterNotNull()
