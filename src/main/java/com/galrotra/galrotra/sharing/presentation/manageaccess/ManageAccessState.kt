package com.galrotra.galrotra.sharing.presentation.manageaccess

import androidx.annotation.StringRes
import com.galrotra.data.sharing.ShareInfo
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.markups.data.entity.Markup
import com.usercreatedcontent.domain.data.route.Route

/** The manage-access screen of the content [shareEntityId] of kind [shareType]: who has access, and what the viewer is doing with it. */
data class ManageAccessState(
    val shareEntityId: String?,
    val shareType: ShareType?,
    val name: String? = null,
    @StringRes val typeLabel: Int? = null,
    val ownerInfo: OtherAccountInfo? = null,
    val viewerIsOwner: Boolean? = null,
    val markup: Markup? = null,
    val route: Route? = null,
    val isCollectionOnServer: Boolean? = null,
    val sharedWithUsers: List<SharedWithUser?> = emptyList(),
    val canCurrentUserShare: Boolean = false,
    val interactionState: InteractionState = InteractionState.LOADING,
    val selectedUsers: List<SharedWithUser> = emptyList(),
    val revocationType: RevocationType? = null,
    val showUnshareDialog: Boolean = false,
    val unshareSnackbarState: UnshareSnackbarState? = null,
    val collabFoldersEnabled: Boolean = false,
    val collabFoldersEnabledForShare: Boolean = false,
    val shareInfo: ShareInfo? = null,
    val isNetworkAvailable: Boolean = true,
) {
    /** Roles are set per user on folders shared collaboratively. */
    val showIndividualPermissions: Boolean get() = collabFoldersEnabled && collabFoldersEnabledForShare

    /** The users now with access; the first list received ends the loading. */
    fun withSharedUsers(users: List<SharedWithUser?>) = copy(
        sharedWithUsers = users,
        interactionState = if (interactionState == InteractionState.LOADING) InteractionState.SINGLE_SELECTION else interactionState,
    )

    fun withShareEntityDetails(
        name: String?,
        @StringRes typeLabel: Int?,
        ownerInfo: OtherAccountInfo?,
        isOwner: Boolean,
        markup: Markup? = null,
        route: Route? = null,
        isOnServer: Boolean? = null,
    ) = copy(
        name = name,
        typeLabel = typeLabel,
        ownerInfo = ownerInfo,
        viewerIsOwner = isOwner,
        markup = markup,
        route = route,
        isCollectionOnServer = isOnServer,
    )

    fun withSelectedUsers(newSelectedUsers: List<SharedWithUser>, revocationType: RevocationType?) =
        copy(selectedUsers = newSelectedUsers, revocationType = revocationType)

    /** After an unshare: the users removed leave the list (on success), the selection is cleared. */
    fun withUnshareResponse(result: Result<Unit>) = copy(
        sharedWithUsers = if (result.isSuccess) {
            if (revocationType == RevocationType.ALL) emptyList() else sharedWithUsers.filter { it !in selectedUsers }
        } else sharedWithUsers,
        unshareSnackbarState = if (result.isSuccess) UnshareSnackbarState.SUCCESS else UnshareSnackbarState.ERROR,
        selectedUsers = emptyList(),
        revocationType = null,
        interactionState = InteractionState.SINGLE_SELECTION,
    )

    /** After a role change of [users]: the users as they now are, or the error shown. */
    fun withRoleChangeResponse(result: Result<List<SharedWithUser>>, users: List<SharedWithUser>) = result.fold(
        onSuccess = { changed ->
            val now = changed.associateBy { it.uuid }
            copy(
                sharedWithUsers = sharedWithUsers.map { user -> user?.let { now[it.uuid] ?: it } },
                selectedUsers = selectedUsers - users.toSet(),
                unshareSnackbarState = UnshareSnackbarState.SUCCESS,
            )
        },
        onFailure = { copy(interactionState = InteractionState.ERROR_CHANGING_TYPE, unshareSnackbarState = UnshareSnackbarState.ERROR) },
    )
}
