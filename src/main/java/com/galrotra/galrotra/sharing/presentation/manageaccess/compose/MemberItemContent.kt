/*
 * Renders one shared-user row of a lazy list by index, deriving the row's flags from the current
 * manage-access state and forwarding row events to the given callback.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.sharing.presentation.manageaccess.InteractionState
import com.galrotra.galrotra.sharing.presentation.manageaccess.ManageAccessEvent
import com.galrotra.galrotra.sharing.presentation.manageaccess.ManageAccessState

class MemberItemContent(
    private val items: List<SharedWithUser?>,
    private val state: ManageAccessState,
    private val event: (ManageAccessEvent) -> Unit,
) {
    /**
     * i must be a valid index into items, otherwise the list lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // A null entry renders nothing.
        items[i]?.let { user ->
            ShimmerListItem(
                state = state,
            ) {
                // Selection is checked by equality against selectedUsers; per-user permission
                // buttons appear only for collection shares with showIndividualPermissions set; a
                // null viewerIsOwner counts as not owner.
                SharedWithItem(
                    sharedWith = user,
                    viewerIsOwner = state.viewerIsOwner == true,
                    isMultiSelection = state.interactionState == InteractionState.MULTI_SELECTION,
                    isSelected = state.selectedUsers.contains(user),
                    individualPermissionButtonVisible = state.showIndividualPermissions && state.shareType == ShareType.COLLECTION,
                    shareType = state.shareType,
                    event = event,
                )
            }
        }
    }
}
