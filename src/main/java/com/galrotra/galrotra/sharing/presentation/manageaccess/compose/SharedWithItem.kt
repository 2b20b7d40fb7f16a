/*
 * Draws one user's row in the manage-access list and never changes state itself: every tap becomes
 * a ManageAccessEvent passed to the caller's event callback. The name and role label come from the
 * SharedWithUser and the share type. The flags the caller passes decide which controls appear, so
 * the same row serves the owner's own entry, multi-selection mode and ordinary viewing.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.presentation.manageaccess.ManageAccessEvent

/**
 * A user with access: a tick box while several are picked, else (for the owner viewing) their role
 * switch on a collaborative folder and the remove button. [showOnLoading] marks the owner's own row.
 */
@Composable
fun SharedWithItem(
    sharedWith: SharedWithUser,
    shareType: ShareType?,
    event: (ManageAccessEvent) -> Unit,
    viewerIsOwner: Boolean = false,
    isMultiSelection: Boolean = false,
    isSelected: Boolean = false,
    individualPermissionButtonVisible: Boolean = false,
    showOnLoading: Boolean = false,
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // The owner's own row gets no tick box, so the owner cannot be ticked into a selection
        // from this row.
        if (isMultiSelection && !showOnLoading) {
            // The event carries the new checked value together with the user; the selection itself
            // lives with the caller, since isSelected is only read here.
            Checkbox(checked = isSelected, onCheckedChange = { event(ManageAccessEvent.SingleUserSelectionToggled(it, sharedWith)) })
        }
        Column(Modifier.weight(1f)) {
            Text(sharedWith.displayName.orEmpty())
            // Order matters: showOnLoading wins, so the owner row reads as owner even when
            // isEditor is true. Contributor needs both a collection share and isEditor; for
            // example, an editor on any other share type still shows as viewer.
            val role = when {
                showOnLoading -> R.string.manage_access_owner
                shareType == ShareType.COLLECTION && sharedWith.isEditor -> R.string.manage_access_contributor
                else -> R.string.manage_access_viewer
            }
            Text(stringResource(role))
        }
        // In multi-selection the tick box replaces these buttons, and the owner's own row never
        // shows them.
        if (viewerIsOwner && !isMultiSelection && !showOnLoading) {
            if (individualPermissionButtonVisible) {
                // The event asks for the opposite of the current role: an editor sends false (make
                // viewer), a viewer sends true. The label below follows the same flag.
                TextButton(onClick = { event(ManageAccessEvent.SetUserRole(!sharedWith.isEditor, sharedWith)) }) {
                    Text(stringResource(if (sharedWith.isEditor) R.string.manage_access_make_viewer else R.string.manage_access_make_contributor))
                }
            }
            TextButton(onClick = { event(ManageAccessEvent.RemoveSingleUser(sharedWith)) }) { Text(stringResource(R.string.manage_access_remove)) }
        }
    }
}
