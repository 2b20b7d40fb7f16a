/*
 * Renders the manage-access list from ManageAccessViewModel's state and sends the user's taps back
 * to it as events through handleUIEvent. Two one-off streams from the view model are collected
 * while the screen is in composition: one opens the activity's sharing sender flow, and the other
 * shows a result snackbar. Which buttons show depends on whether the viewer owns the content,
 * whether they may share it, and whether multi-selection is on. Dialogs for removing access and
 * for a failed role change are drawn over the list when the state asks for them.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.data.sharing.ShareType
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.Workflow
import com.galrotra.galrotra.sharing.presentation.manageaccess.compose.DisplayNameComparator
import com.galrotra.galrotra.sharing.presentation.manageaccess.compose.EmptyContentType
import com.galrotra.galrotra.sharing.presentation.manageaccess.compose.ItemContentTypeLookup
import com.galrotra.galrotra.sharing.presentation.manageaccess.compose.MemberItemContent
import com.galrotra.galrotra.sharing.presentation.manageaccess.compose.ShimmerMemberItem
import com.galrotra.ui.utils.findActivity
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Who has access to the shared content the fragment's arguments name: its owner, then the users it
 * is shared with. Its owner adds members (the sender flow), changes a folder member's role, and
 * removes one, several or all of them after confirming.
 */
@Composable
fun ManageAccessScreen(onClose: () -> Unit, viewModel: ManageAccessViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // The sharing view model comes from the activity, so showWorkflow reaches the instance the
    // activity's screens follow rather than one scoped to this screen.
    val sharingViewModel: SharingViewModel = viewModel(remember(context) { context.findActivity() as ComponentActivity })
    val state by viewModel.manageAccessState.collectAsStateWithLifecycle()
    // Until the offline stream emits, the screen treats the device as online.
    val offline by viewModel.shouldBeConsideredOffline.collectAsStateWithLifecycle(false)
    val snackbar = remember { SnackbarHostState() }
    val event = viewModel::handleUIEvent
    // Snackbar texts are read here because stringResource can only be called during composition,
    // not inside the collecting coroutine.
    val removed = stringResource(R.string.manage_access_updated)
    val failed = stringResource(R.string.manage_access_update_failed)

    // Keyed on the view model, so the collection restarts only if a different view model is passed
    // in.
    LaunchedEffect(viewModel) { viewModel.showShareFlow.collect { sharingViewModel.showWorkflow(Workflow.Sender, it) } }
    LaunchedEffect(viewModel) {
        viewModel.showResponseSnackbar.collect { success ->
            val ok = success && viewModel.manageAccessState.value.unshareSnackbarState != UnshareSnackbarState.ERROR
            // showSnackbar suspends until the snackbar is dismissed, so later results wait their
            // turn.
            snackbar.showSnackbar(
                UnshareSnackbarVisuals(if (ok) removed else failed, state = if (ok) UnshareSnackbarState.SUCCESS else UnshareSnackbarState.ERROR),
            )
        }
    }

    YellowstoneTheme(colors = verticalColors) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.manage_access_title), Modifier.weight(1f))
                TextButton(onClick = onClose) { Text(stringResource(R.string.manage_access_close)) }
            }
            state.name?.let { name -> Text(name) }
            state.typeLabel?.let { Text(stringResource(it)) }
            // A null owner flag counts as not the owner.
            val owner = state.viewerIsOwner == true
            Row {
                // A non-owner sees Add members only when the state says they may share.
                if (owner || state.canCurrentUserShare) {
                    TextButton(onClick = { event(ManageAccessEvent.AddMembersTapped) }) { Text(stringResource(R.string.manage_access_add_members)) }
                }
                // Selection and removal controls are shown only to owners, and only while someone
                // else has access.
                if (owner && state.sharedWithUsers.isNotEmpty()) {
                    if (state.interactionState == InteractionState.MULTI_SELECTION) {
                        TextButton(onClick = { event(ManageAccessEvent.MultiSelectCancelTapped) }) { Text(stringResource(R.string.cancel)) }
                        // Removal stays disabled until at least one user is picked.
                        TextButton(enabled = state.selectedUsers.isNotEmpty(), onClick = { event(ManageAccessEvent.MultiSelectRemoveTapped) }) {
                            Text(stringResource(R.string.manage_access_remove_selected))
                        }
                        // Role buttons appear only for folder shares with individual permissions;
                        // true asks for contributor and false for viewer.
                        if (state.showIndividualPermissions && state.shareType == ShareType.COLLECTION) {
                            TextButton(enabled = state.selectedUsers.isNotEmpty(), onClick = { event(ManageAccessEvent.SetSelectedUserRoles(true)) }) {
                                Text(stringResource(R.string.manage_access_make_contributor))
                            }
                            TextButton(enabled = state.selectedUsers.isNotEmpty(), onClick = { event(ManageAccessEvent.SetSelectedUserRoles(false)) }) {
                                Text(stringResource(R.string.manage_access_make_viewer))
                            }
                        }
                    } else {
                        TextButton(onClick = { event(ManageAccessEvent.MultiSelectTapped) }) { Text(stringResource(R.string.manage_access_select)) }
                        TextButton(onClick = { event(ManageAccessEvent.RemoveAccessForAllUsers) }) { Text(stringResource(R.string.manage_access_remove_all)) }
                    }
                }
            }
            if (state.interactionState == InteractionState.MULTI_SELECTION) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The select-all box shows checked only when the list is non-empty and every
                    // non-null user is selected; with no users it stays unchecked.
                    val all = state.sharedWithUsers.filterNotNull().let { it.isNotEmpty() && state.selectedUsers.containsAll(it) }
                    Checkbox(checked = all, onCheckedChange = { event(ManageAccessEvent.AllUsersSelectionToggled(it)) })
                    Text(stringResource(R.string.manage_access_select_all))
                }
            }
            // Rows index into this sorted list, so the content type lookup and MemberItemContent
            // must both get the same list.
            val users = state.sharedWithUsers.sortedWith(DisplayNameComparator())
            // Example: a first name with a null last name gives just the first name; no owner info
            // gives an empty string.
            val ownerName = state.ownerInfo?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }.orEmpty()
            val members = MemberItemContent(users, state, event)
            LazyColumn {
                // An item built from the owner's name is added before the member rows.
                ShimmerMemberItem(state, ownerName, event).item(this)
                items(users.size, contentType = ItemContentTypeLookup(EmptyContentType, users)) { members(this, it) }
            }
            SnackbarHost(snackbar)
        }

        if (state.showUnshareDialog) {
            AlertDialog(
                onDismissRequest = viewModel::onUnshareDialogCancelClicked,
                title = { Text(stringResource(R.string.manage_access_remove_title)) },
                text = { Text(stringResource(R.string.manage_access_remove_message, state.selectedUsers.size)) },
                confirmButton = {
                    TextButton(onClick = {
                        when {
                            // Being offline takes precedence: confirming while offline goes to the
                            // offline handler whatever the revocation type.
                            offline -> viewModel.onUnshareWhileOffline()
                            // Otherwise, revoking all access uses its own handler, while a partial
                            // removal passes how many users keep access; for example, 5 shared
                            // with 2 selected passes 3.
                            state.revocationType == RevocationType.ALL -> viewModel.onUnshareWithAllDialogConfirmClicked()
                            else -> viewModel.onUnshareDialogConfirmClicked(state.sharedWithUsers.size - state.selectedUsers.size)
                        }
                    }) { Text(stringResource(R.string.manage_access_remove)) }
                },
                dismissButton = { TextButton(onClick = viewModel::onUnshareDialogCancelClicked) { Text(stringResource(R.string.cancel)) } },
            )
        }
        // A failed role change stays on screen until acknowledged; dismissing the dialog sends the
        // same event as its button.
        if (state.interactionState == InteractionState.ERROR_CHANGING_TYPE) {
            AlertDialog(
                onDismissRequest = { event(ManageAccessEvent.UpdateErrorAcknowledged) },
                title = { Text(stringResource(R.string.manage_access_update_failed)) },
                confirmButton = { TextButton(onClick = { event(ManageAccessEvent.UpdateErrorAcknowledged) }) { Text(stringResource(R.string.manage_access_ok)) } },
            )
        }
    }
}
