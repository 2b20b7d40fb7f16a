/*
 * Keeps the state of a manage-access screen for one shared item, seeded from saved state with an
 * entity id and a share type. On creation it starts fetching the item's users, the collection
 * share info and the entity details. It keeps collecting the repository's shared-user and
 * share-info flows into the state, and fetches again whenever the network status reports online.
 * UI events and dialog callbacks change the selection, dialog flags and roles in one
 * MutableStateFlow. One-shot results leave through two SharedFlows: a share payload to open, and a
 * success flag for a snackbar. Revocations and role changes call the sharing repository and fold
 * its Result back into the state, with analytics sent along the revoke flow.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.common.migration.MarkupType
import com.galrotra.data.sharing.ShareRole
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.SharedEntityType
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.data.sharing.SharingAnalyticsEvent
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.FetchOwnerInfoUseCase
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.usecases.AreCollaborativeFoldersEnabledUseCase
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.UpdateShareAccessTypeUseCase
import com.usercreatedcontent.domain.repository.RouteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

@HiltViewModel
class ManageAccessViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val sharingRepository: SharingRepository,
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val routeRepository: RouteRepository,
    private val landAreaRepository: LandAreasRepository,
    private val manageAccessRepository: ManageAccessRepository,
    private val collabFoldersEnabled: AreCollaborativeFoldersEnabledUseCase,
    private val fetchOwnerInfoUseCase: FetchOwnerInfoUseCase,
    private val userRepository: UserRepository,
    private val buildSharePayloadUseCase: BuildSharePayloadUseCase,
    private val updateShareAccessTypeUseCase: UpdateShareAccessTypeUseCase,
    internal val sendAnalyticsEvent: SendAnalyticsEventUseCase,
    private val connectivityRepository: ConnectivityRepository,
) : ViewModel() {

    /**
     * The state is seeded from the "share_entity_uuid" and "share_type" arguments, and either may
     * be null; each fetch and action below returns early or does nothing when they are missing.
     * The field is internal, so code in the same module can also write the state directly.
     */
    internal val _manageAccessState = MutableStateFlow(
        ManageAccessState(
            savedStateHandle.get<String>("share_entity_uuid"),
            savedStateHandle.get<ShareType>("share_type")
        )
    )

    val manageAccessState: StateFlow<ManageAccessState> = _manageAccessState

    /**
     * A MutableSharedFlow with no replay and no buffer: emit suspends until current collectors
     * take the value, and a payload emitted while nobody collects is dropped rather than kept for
     * a later collector.
     */
    private val _showShareFlow: MutableSharedFlow<SharePayload> = MutableSharedFlow()
    val showShareFlow: SharedFlow<SharePayload> = _showShareFlow.asSharedFlow()

    // arg would be "isResponseSuccessful"
    private val _showResponseSnackbar: MutableSharedFlow<Boolean> = MutableSharedFlow()
    /**
     * Carries the outcome of unshare, share-role and user-role requests; like the share flow it
     * has no replay, so a result emitted with no collector is lost.
     */
    val showResponseSnackbar: SharedFlow<Boolean> = _showResponseSnackbar.asSharedFlow()

    /**
     * Exposed unchanged from the connectivity repository for the UI to observe.
     */
    val shouldBeConsideredOffline: Flow<Boolean> = connectivityRepository.shouldBeConsideredOfflineFlow

    /**
     * Each of the three fetches launches its own coroutine, so they run concurrently in no fixed
     * order; each reads the current state value through firstOrNull.
     */
    init {
        fetchSharedWithUsers()
        fetchShareInfo()
        fetchAndUpdateShareEntityName()
        viewModelScope.launch {
            // Sets LOADING and both collaborative-folder flags in a single update; both flags come
            // from the same use-case call with the same argument.
            _manageAccessState.update {
                it.copy(
                    interactionState = InteractionState.LOADING,
                    collabFoldersEnabled = collabFoldersEnabled(true),
                    collabFoldersEnabledForShare = collabFoldersEnabled(true)
                )
            }
        }
        viewModelScope.launch {
            // Null emissions are skipped, so the last known user list stays in state until a
            // non-null list arrives.
            manageAccessRepository.sharedWithUsers.collect { sharedWithUsers ->
                sharedWithUsers?.let {
                    _manageAccessState.update { it.withSharedUsers(sharedWithUsers) }
                }
            }
        }
        viewModelScope.launch {
            manageAccessRepository.shareInfo.collect { shareInfo ->
                shareInfo?.let {
                    // The current user can share only if the first share-info entry says so; an
                    // empty list gives false, while a null emission leaves the previous value
                    // untouched.
                    _manageAccessState.update { it.copy(canCurrentUserShare = shareInfo.firstOrNull()?.canSignedInUserShare == true) }
                }
            }
        }
        viewModelScope.launch {
            // Every emitted status that is not offline repeats both fetches, not only a change
            // from offline back to online.
            connectivityRepository.currentNetworkStatusState.collect { currentNetworkStatus ->
                // refresh the share data once the connection is back
                if (!currentNetworkStatus.shouldBeConsideredOffline) {
                    fetchSharedWithUsers()
                    fetchShareInfo()
                }
            }
        }
    }

    /**
     * Resolves the entity named in the state into display details. Each share type loads from its
     * own repository, picks a string-resource label, resolves owner info and sets isOwner by
     * comparing the owner id with the current user id. A failed lookup or missing entity returns
     * without touching the state, and the markup and route objects are stored for later payload
     * building.
     */
    fun fetchAndUpdateShareEntityName() {
        viewModelScope.launch {
            val state = manageAccessState.firstOrNull() ?: return@launch
            val entityId = state.shareEntityId ?: return@launch
            val shareType = state.shareType ?: return@launch

            // Compared against each entity's owner id to derive isOwner.
            val userId = userRepository.currentUserIdOrEmpty

            when (shareType) {
                ShareType.MARKUP -> {
                    val markup = wrapperMarkupRepository.fetchMarkupForUUID(entityId)
                        .getOrNull() ?: return@launch

                    // Markup types other than the four listed get a null label.
                    val labelRes = when (markup.type) {
                        MarkupType.WAYPOINT -> { R.string.waypoint_label }
                        MarkupType.AREA -> { R.string.area_label }
                        MarkupType.TRACK -> { R.string.track_label }
                        MarkupType.DISTANCE -> { R.string.line_label }
                        else -> null
                    }
                    _manageAccessState.update {
                        // The owner lookup runs inside the update lambda, and
                        // MutableStateFlow.update reruns that lambda when another update lands in
                        // between, so the lookup can run more than once here.
                        it.withShareEntityDetails(
                            name = markup.name,
                            typeLabel = labelRes,
                            ownerInfo = fetchOwnerInfoUseCase(markup.userUUID),
                            isOwner = markup.userUUID == userId,
                            markup = markup
                        )
                    }
                }

                ShareType.COLLECTION -> {
                    val collection = wrapperMarkupRepository.fetchCollection(entityId)
                        .getOrNull() ?: return@launch

                    _manageAccessState.update {
                        it.withShareEntityDetails(
                            name = collection.name,
                            typeLabel = R.string.folder_label,
                            ownerInfo = fetchOwnerInfoUseCase(collection.createdBy),
                            isOwner = collection.createdBy == userId,
                            isOnServer = collection.isOnServer
                        )
                    }
                }

                ShareType.ROUTE -> {
                    val route = routeRepository.getRouteById(entityId) ?: return@launch
                    // For routes the owner info is resolved before the update, so it is fetched
                    // once outside the update lambda.
                    val ownerInfo = fetchOwnerInfoUseCase(route.userId)

                    _manageAccessState.update {
                        it.withShareEntityDetails(
                            name = route.name,
                            typeLabel = R.string.route_label,
                            ownerInfo = ownerInfo,
                            isOwner = route.userId == userId,
                            route = route
                        )
                    }
                }

                ShareType.LANDAREA -> {
                    // Only the first value of the local land-area flow is used; an empty flow or a
                    // null value ends the fetch.
                    val area = landAreaRepository.fetchLandAreaLocally(entityId).firstOrNull()
                        ?: return@launch

                    _manageAccessState.update {
                        it.withShareEntityDetails(
                            name = area.name,
                            typeLabel = R.string.land_area_label,
                            ownerInfo = fetchOwnerInfoUseCase(area.createdBy),
                            isOwner = area.createdBy == userId,
                            isOnServer = true
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Asks the repository to load the user list; the results reach the state through the
     * sharedWithUsers flow collected in init, not through this call. Example: a COLLECTION whose
     * collaborative check with false returns false gives shouldIncludeSharees false and
     * showUserProfileImage true, while LANDAREA always includes sharees and never shows profile
     * images.
     */
    fun fetchSharedWithUsers() {
        viewModelScope.launch {
            val state = manageAccessState.firstOrNull()
            val entityId = state?.shareEntityId
            val shareType = state?.shareType
            if (entityId != null && shareType != null) {
                val shouldIncludeSharees = shareType == ShareType.LANDAREA
                        || (collabFoldersEnabled(false) && shareType == ShareType.COLLECTION)
                val showUserProfileImage = shareType == ShareType.COLLECTION
                manageAccessRepository.fetchSharedWithUsers(
                    entityId,
                    shareType,
                    shouldIncludeSharees,
                    showUserProfileImage,
                )
            }
        }
    }

    /**
     * Share info is fetched only for collections; for other types canCurrentUserShare keeps its
     * initial value unless the shareInfo flow emits.
     */
    fun fetchShareInfo() {
        viewModelScope.launch {
            manageAccessState.firstOrNull()?.let {
                val shareEntityId = it.shareEntityId
                if (shareEntityId != null && it.shareType == ShareType.COLLECTION) {
                    manageAccessRepository.fetchCollectionShareInfo(shareEntityId)
                }
            }
        }
    }

    /**
     * Routes each UI event to a state change or an action; where analytics are sent, they are sent
     * before the state is updated.
     */
    fun handleUIEvent(event: ManageAccessEvent) {
        when (event) {
            ManageAccessEvent.AddMembersTapped -> shareButtonClicked()
            ManageAccessEvent.MultiSelectRemoveTapped -> {
                // The count is the number of users selected at the moment of the tap.
                sendRevokeInitiatedEvent(
                    manageAccessState.value.selectedUsers.size,
                    RevocationType.SELECTION,
                )
                _manageAccessState.update {
                    it.copy(showUnshareDialog = true)
                }
            }

            is ManageAccessEvent.MultiSelectCancelTapped -> {
                // Both leaving and entering multi-select clear the selection first, so picks from
                // one mode do not carry into the other.
                unselectAll()
                _manageAccessState.update {
                    it.copy(interactionState = InteractionState.SINGLE_SELECTION)
                }
            }

            is ManageAccessEvent.MultiSelectTapped -> {
                unselectAll()
                _manageAccessState.update {
                    it.copy(interactionState = InteractionState.MULTI_SELECTION)
                }
            }

            is ManageAccessEvent.RemoveSingleUser -> {
                sendRevokeInitiatedEvent(1, RevocationType.SINGLE)
                _manageAccessState.update {
                    // Replaces the selection with just this user and marks the revocation SINGLE;
                    // confirming the dialog then unshares exactly the selected users.
                    val user = event.user
                    it.withSelectedUsers(
                        listOf(user),
                        RevocationType.SINGLE
                    ).copy(showUnshareDialog = true)
                }
            }

            is ManageAccessEvent.AllUsersSelectionToggled -> _manageAccessState.update {
                it.withSelectedUsers(
                    newSelectedUsers = when (event.selected) {
                        // Select-all takes every non-null entry of sharedWithUsers.
                        true -> it.sharedWithUsers.filterNotNull()
                        false -> emptyList()
                    },
                    revocationType = RevocationType.SELECTION,
                )
            }

            is ManageAccessEvent.SingleUserSelectionToggled -> _manageAccessState.update { oldState ->
                oldState.withSelectedUsers(
                    newSelectedUsers = when (event.selected) {
                        // distinct keeps a repeated tap on a selected user from adding it twice,
                        // and since the list stays distinct, minus, which drops only the first
                        // match, removes the user fully.
                        true -> oldState.selectedUsers.plus(event.user)
                        false -> oldState.selectedUsers.minus(event.user)
                    }.distinct(),
                    revocationType = RevocationType.SELECTION,
                )
            }

            ManageAccessEvent.RemoveAccessForAllUsers -> {
                // This count includes null entries of sharedWithUsers, while the selection below
                // keeps only non-null users.
                sendRevokeInitiatedEvent(
                    manageAccessState.value.sharedWithUsers.size,
                    RevocationType.ALL,
                )
                _manageAccessState.update { oldState ->
                    oldState.withSelectedUsers(
                        newSelectedUsers = oldState.sharedWithUsers.filterNotNull(),
                        revocationType = RevocationType.ALL,
                    ).copy(showUnshareDialog = true)
                }
            }
            is ManageAccessEvent.SetShareRole -> updateShareRole(event.role)
            is ManageAccessEvent.SetUserRole ->
                updateUserRoles(
                    asContributor = event.asContributor,
                    users = listOf(event.user)
                )
            is ManageAccessEvent.SetSelectedUserRoles -> {
                // The selection is read at event time and captured before the coroutine in
                // updateUserRoles starts; only the interaction mode is reset here, the selection
                // itself stays.
                updateUserRoles(
                    asContributor = event.asContributor,
                    users = manageAccessState.value.selectedUsers
                )
                _manageAccessState.update {
                    it.copy(interactionState = InteractionState.SINGLE_SELECTION)
                }
            }
            is ManageAccessEvent.UpdateErrorAcknowledged -> _manageAccessState.update {
                // Acknowledging an update error only returns the screen to single selection.
                it.copy(interactionState = InteractionState.SINGLE_SELECTION)
            }
        }
    }

    /**
     * Hides the dialog and logs the cancel before clearing the selection; the order matters
     * because the cancel event reads revocationType, which unselectAll sets to null.
     */
    fun onUnshareDialogCancelClicked() {
        _manageAccessState.update {
            it.copy(showUnshareDialog = false)
        }
        sendAccessRevokeCanceled()
        unselectAll()
    }

    /**
     * Same as cancelling but without the analytics event.
     */
    fun onUnshareWhileOffline() {
        _manageAccessState.update {
            it.copy(showUnshareDialog = false)
        }
        unselectAll()
    }

    /**
     * Clears the selection and resets revocationType to null together.
     */
    fun unselectAll() = _manageAccessState.update {
        it.withSelectedUsers(
            newSelectedUsers = emptyList(),
            revocationType = null,
        )
    }

    /**
     * Builds a share payload for the current entity and emits it on the share flow. Markup and
     * route need the object stored by fetchAndUpdateShareEntityName; if it has not loaded yet the
     * payload is null and nothing is emitted. Collections use the id and server flag directly, and
     * land areas are read again from the local repository.
     */
    fun shareButtonClicked() {
        viewModelScope.launch {
            val payload = with(manageAccessState.value) {
                when (shareType) {
                    ShareType.MARKUP -> this.markup?.let {
                        buildSharePayloadUseCase(
                            markups = listOf(it),
                            origin = MarkupCrudOrigin.MANAGE_ACCESS_LIST
                        )
                            .firstOrNull()
                    }

                    ShareType.ROUTE -> this.route?.let {
                        buildSharePayloadUseCase(
                            uccRoutes = listOf(it),
                            origin = MarkupCrudOrigin.MANAGE_ACCESS_LIST
                        )
                            .firstOrNull()
                    }

                    // A null server flag counts as false.
                    ShareType.COLLECTION ->
                        buildSharePayloadUseCase(
                            collectionId = this.shareEntityId,
                            collectionOnServer = this.isCollectionOnServer == true,
                            origin = MarkupCrudOrigin.MANAGE_ACCESS_LIST
                        ).firstOrNull()
                    ShareType.LANDAREA ->
                        this.shareEntityId?.let {
                            landAreaRepository.fetchLandAreaLocally(it).firstOrNull()
                        }?.let { landArea ->
                            buildSharePayloadUseCase(
                                landArea = landArea,
                                origin = MarkupCrudOrigin.MANAGE_ACCESS_LIST
                            ).firstOrNull()
                        }

                    else -> null
                }
            }
            payload?.let { _showShareFlow.emit(it) }
        }
    }

    /**
     * The given count goes into the revoked event's initialCount field. The event is sent before
     * the state checks, so it is sent even when the entity id or type is missing.
     */
    fun onUnshareDialogConfirmClicked(
        userCountAfterRevocation: Int
    ) {
        viewModelScope.launch {
            sendRevokedEvent(userCountAfterRevocation)

            val state = manageAccessState.firstOrNull() ?: return@launch
            val shareEntityId = state.shareEntityId ?: return@launch
            val shareType = state.shareType ?: return@launch
            val entityType = shareType.type

            // Unshares exactly the selected users by uuid; the snackbar result is emitted before
            // the state takes in the response.
            val uuidsToUnshare = state.selectedUsers.map { it.uuid }
            val result = sharingRepository.unshareContentWithSelectedUsers(
                shareEntityId,
                entityType,
                uuidsToUnshare
            )
            _showResponseSnackbar.emit(result.isSuccess)

            _manageAccessState.update {
                // The dialog closes whether the request succeeded or failed.
                it.withUnshareResponse(result).copy(showUnshareDialog = false)
            }
        }
    }

    /**
     * Logs the revoked event with a count of 0. The runCatching wrapper turns an exception from
     * the repository into a failed Result, so the snackbar and the state update still run.
     */
    fun onUnshareWithAllDialogConfirmClicked() {
        viewModelScope.launch {
            sendRevokedEvent(0)

            val state = manageAccessState.firstOrNull() ?: return@launch
            val shareEntityId = state.shareEntityId ?: return@launch
            val shareType = state.shareType ?: return@launch
            val entityType = shareType.type

            val result = runCatching {
                sharingRepository.unshareContentWithAll(
                    shareEntityId,
                    entityType
                )
            }
            _showResponseSnackbar.emit(result.isSuccess)
            _manageAccessState.update {
                it.withUnshareResponse(
                    result
                ).copy(showUnshareDialog = false)
            }
        }
    }

    /**
     * Analytics fields are strings: a missing id or type becomes empty, and enum names are
     * lowercased, so ShareType.COLLECTION becomes "collection" and RevocationType.SELECTION
     * becomes "selection".
     */
    fun sendRevokeInitiatedEvent(count: Int, type: RevocationType) {
        val mainState = manageAccessState.value
        sendAnalyticsEvent(
            SharingAnalyticsEvent(
                eventName = "share_access_revoke_initiated",
                sourceItemUuid = mainState.shareEntityId.orEmpty(),
                sourceType = mainState.shareType?.name?.lowercase().orEmpty(),
                selectedCount = count.toString(),
                revocationType = type.name.lowercase(),
            ),
        )
    }

    /**
     * revocationType is read from the state, so this must run before the selection is cleared.
     */
    fun sendAccessRevokeCanceled() {
        val mainState = manageAccessState.value
        sendAnalyticsEvent(
            SharingAnalyticsEvent(
                eventName = "share_access_revoke_canceled",
                sourceItemUuid = mainState.shareEntityId.orEmpty(),
                sourceType = mainState.shareType?.name?.lowercase().orEmpty(),
                revocationType = mainState.revocationType?.name?.lowercase().orEmpty(),
            ),
        )
    }

    /**
     * selectedCount and revocationType come from the state at call time, which is why the confirm
     * handlers call this before the unshare response changes the state.
     */
    fun sendRevokedEvent(userCountAfterRevocation: Int) {
        val mainState = manageAccessState.value
        sendAnalyticsEvent(
            SharingAnalyticsEvent(
                eventName = "share_access_revoked",
                sourceItemUuid = mainState.shareEntityId.orEmpty(),
                sourceType = mainState.shareType?.name?.lowercase().orEmpty(),
                initialCount = userCountAfterRevocation.toString(),
                selectedCount = mainState.selectedUsers.size.toString(),
                revocationType = mainState.revocationType?.name?.lowercase().orEmpty(),
            ),
        )
    }

    /**
     * Acts only on collections; other share types return silently. Allowed domains are passed as
     * an empty list, and each success value the use case emits produces its own snackbar.
     */
    fun updateShareRole(role: ShareRole) {
        val shareEntityId = manageAccessState.value.shareEntityId
        if (shareEntityId == null || manageAccessState.value.shareType != ShareType.COLLECTION) return

        viewModelScope.launch {
            updateShareAccessTypeUseCase(
                shareEntityId = shareEntityId,
                entityType = SharedEntityType.COLLECTION,
                newShareRole = role,
                newWhitelistedDomains = emptyList(),
            ).collect { success ->
                _showResponseSnackbar.emit(success)
            }
        }
    }

    /**
     * Reads the id and type synchronously, then maps asContributor to CONTRIBUTOR or READER, so
     * true gives CONTRIBUTOR and false gives READER. Email-domain settings are left alone, and the
     * Result is folded back into the state together with the same users list.
     */
    fun updateUserRoles(asContributor: Boolean, users: List<SharedWithUser>) {
        val shareEntityId = manageAccessState.value.shareEntityId
        if (shareEntityId == null || manageAccessState.value.shareType != ShareType.COLLECTION) return

        viewModelScope.launch {
            val result = sharingRepository.updateRoleForUserGrants(
                entityUuid = shareEntityId,
                entityType = SharedEntityType.COLLECTION,
                newRole = if (asContributor) ShareRole.CONTRIBUTOR else ShareRole.READER,
                userGrantUuids = users,
                updateWhitelistedEmailDomains = false,
            )
            _showResponseSnackbar.emit(result.isSuccess)

            _manageAccessState.update {
                it.withRoleChangeResponse(result, users)
            }
        }
    }
}
