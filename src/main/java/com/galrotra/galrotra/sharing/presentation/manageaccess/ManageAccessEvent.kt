/*
 * Defines the closed set of actions the manage-access screen can emit, each carrying only what
 * that action needs, such as a target user, a role flag or a selection state.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import com.galrotra.data.sharing.ShareRole
import com.galrotra.data.sharing.SharedWithUser

sealed class ManageAccessEvent {
    /**
     * When asContributor is true, the user is given the contributor role; when it is false, they
     * get the non-contributor role.
     */
    data class SetUserRole(val asContributor: Boolean, val user: SharedWithUser) : ManageAccessEvent()
    data class SetSelectedUserRoles(val asContributor: Boolean) : ManageAccessEvent()
    data object MultiSelectTapped : ManageAccessEvent()
    data object MultiSelectCancelTapped : ManageAccessEvent()
    data object RemoveAccessForAllUsers : ManageAccessEvent()
    data object MultiSelectRemoveTapped : ManageAccessEvent()
    data class RemoveSingleUser(val user: SharedWithUser) : ManageAccessEvent()
    /**
     * Applies to all listed users at once, while SingleUserSelectionToggled names one user.
     */
    data class AllUsersSelectionToggled(val selected: Boolean) : ManageAccessEvent()
    data class SingleUserSelectionToggled(val selected: Boolean, val user: SharedWithUser) : ManageAccessEvent()
    data object AddMembersTapped : ManageAccessEvent()
    data object UpdateErrorAcknowledged : ManageAccessEvent()
    data class SetShareRole(val role: ShareRole) : ManageAccessEvent()
}
