/*
 * Builds a Compose screen for one folder, fed by three fragment-scoped and three activity-scoped
 * view models. onCreate reads the arguments and primes the folder and notes view models;
 * onViewCreated then collects dispatch events, rules, remove requests and the exit flag while the
 * view is STARTED. Button clicks either flip local dialog flags or go to FolderDetailViewModelV2.
 * Manage-content mode lives in `managing`: while it is non-null, a checklist replaces the folder's
 * list, and every toggle pushes the whole selection to the view model's action bar. An
 * ExitSelectionMode event clears it again.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.MarkupEllipsisMenuFunction
import com.galrotra.galrotra.markups.MarkupEllipsisMenuData
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.makeListItems
import com.galrotra.galrotra.content.contentlist.ContentListViewModel
import com.galrotra.galrotra.content.contentlist.filters.rules.toRuleList
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.SectionHeaderClicked
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.system.DialogEvent
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.notes.FolderNotesViewModel
import com.galrotra.galrotra.content.presentation.folderDetail.ContentVisibilityToggle
import com.galrotra.galrotra.content.presentation.folderDetail.FolderContentVisibility
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailUiEvent
import com.galrotra.galrotra.content.presentation.folderDetail.LastSyncDisplay
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.Workflow
import com.galrotra.map.ONXCameraPosition
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * A folder's detail: its name and content, hide-on-map, notes, and the folder's buttons (rename,
 * manage content, share, export, delete or leave), carried out by [FolderDetailViewModelV2].
 */
@AndroidEntryPoint(Fragment::class)
class FolderDetailFragment : Hilt_FolderDetailFragment() {

    /**
     * Field-injected by Hilt when the fragment attaches; used directly to fetch the markups
     * offered in manage-content mode.
     */
    @Inject
    lateinit var wrapperMarkupRepository: WrapperMarkupRepository

    /**
     * These three are scoped to this fragment, so they live only as long as this fragment
     * instance.
     */
    private val viewModel: FolderDetailViewModelV2 by viewModels()
    private val contentListViewModel: ContentListViewModel by viewModels()
    private val notesViewModel: FolderNotesViewModel by viewModels()
    /**
     * These three are shared across the activity; upgrade, share, camera and
     * remove-from-collection requests pass through them.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by activityViewModels()
    private val sharingViewModel: SharingViewModel by activityViewModels()

    /** While the folder's content is managed: the user's content offered, and the ids ticked. */
    private class Managing(val items: List<ContentListItem>, val checked: Set<String>)

    /**
     * Null outside manage-content mode. It is Compose state held on the fragment, not inside the
     * composition, so select() and onDispatchEvent can change it from callbacks and the screen
     * recomposes; it does not survive recreation of the fragment.
     */
    private val managing = mutableStateOf<Managing?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments; the folder id
        // itself can still be null if its key is absent.
        val folderId = requireArguments().getString(ARG_FOLDER_ID)
        // newInstance stores the origin by enum name; valueOf turns it back and throws on a name
        // that is no constant, while a missing origin gives null.
        viewModel.setOrigin(requireArguments().getString(ARG_ORIGIN)?.let { AnalyticsEvent.MarketingOrigin.valueOf(it) })
        viewModel.setCollectionId(folderId)
        viewModel.setContentTypeFilter(checkCache = true)
        // Notes load separately through their own view model, keyed by the same folder id.
        notesViewModel.fetchNotes(folderId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // follows the view rather than the window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { YellowstoneTheme(colors = verticalColors) { FolderDetail() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // These collectors are cancelled whenever the view drops below STARTED and are
            // relaunched on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.contentDispatchEvent.collect { onDispatchEvent(it) } }
                // Each rules change is converted and pushed into the content list view model,
                // which filters the list shown in FolderDetail.
                launch { viewModel.rules.collect { contentListViewModel.applyRules(it.rules.toRuleList()) } }
                // Remove-from-collection requests published on the activity view model are applied
                // to this folder.
                launch { mainActivityViewModel.removeMarkupFromCollectionRequests.collect { viewModel.removeFromCollection(it) } }
                launch {
                    // Pops this screen once state says to exit, but not after state is saved,
                    // since popBackStack would then throw. Because a state flow re-delivers its
                    // current value on each new collection, a skipped pop is retried on the next
                    // start while shouldExit stays true.
                    viewModel.state.collect { if (it.shouldExit && !parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack() }
                }
            }
        }
    }

    private fun onDispatchEvent(event: ContentDispatchEvent) {
        // Events not listed here, such as Item, are ignored by this screen.
        when (event) {
            // Leaving selection clears manage mode, resets the action bar to an empty selection
            // and reloads the folder's details with a successful sync result.
            ContentDispatchEvent.ExitSelectionMode -> {
                managing.value = null
                viewModel.updateActionBar(ContentSelectionState())
                viewModel.refreshFolderDetails(LastSyncDisplay(isSuccess = true))
            }
            ContentDispatchEvent.UpgradeAccount -> mainActivityViewModel.requestUpgradeAccount(UPGRADE_SOURCE, null)
            is ContentDispatchEvent.ShowShare -> mainActivityViewModel.requestSharedWithList(event.collectionId, com.galrotra.data.sharing.ShareType.COLLECTION)
            is ContentDispatchEvent.Export -> mainActivityViewModel.startExportDirectoryIntent(event.content)
            is ContentDispatchEvent.MoveCamera -> event.envelope?.let { mapViewModel.requestCameraPosition(ONXCameraPosition.Bounds(it), shouldAnimate = true) }
            is ContentDispatchEvent.Share -> viewLifecycleOwner.lifecycleScope.launch {
                // Only the payload's first value is used; if the flow completes empty, no share
                // workflow opens. Launched in the view's scope, so it is cancelled with the view.
                event.payload.firstOrNull()?.let { sharingViewModel.showWorkflow(Workflow.Sender, it) }
            }
            else -> Unit
        }
    }

    /** [markup]'s ellipsis menu, offering to take it out of this folder. */
    private fun showMenu(markup: Markup) {
        // With no current user, userId is null and isOwnedByViewer is true only for a markup whose
        // userUUID is also null.
        val userId = mainActivityViewModel.userFlow.value?.userId
        // The cast assumes the host is MainActivity and throws otherwise.
        MarkupEllipsisMenuFunction(requireActivity() as MainActivity)(
            MarkupEllipsisMenuData(
                markup, AnalyticsEvent.MarketingOrigin.CONTENT_COLLECTION_DETAIL,
                showRemoveFromCollection = true, isOwnedByViewer = markup.userUUID == userId,
            )
        )
    }

    /** Offers every markup of the user's, those in the folder ticked. */
    private fun startManagingContent() {
        // The folder id is read once, when the button is pressed.
        val folderId = viewModel.state.value.folderId
        viewLifecycleOwner.lifecycleScope.launch {
            // If the folder's markups can't be fetched, manage mode never starts.
            val inFolder = wrapperMarkupRepository.fetchCollectionMarkups(folderId).getOrNull()?.map { it.uuid }?.toSet() ?: return@launch
            // Every undeleted markup becomes a selectable item; select then ticks those whose ids
            // are in the folder.
            val items = wrapperMarkupRepository.fetchAllUndeletedMarkupsNoGeometry().makeListItems("markup", true, emptyList())
            select(Managing(items, inFolder))
        }
    }

    /** Ticks what [now] says, and tells the view model what is selected. */
    private fun select(now: Managing) {
        // Managing has no equals of its own, so each new instance counts as a change and
        // recomposes the checklist.
        managing.value = now
        // The selection map covers every offered item, true where ticked: items a, b, c with
        // checked {b} give a→false, b→true, c→false, and ticked ids not offered are left out.
        viewModel.updateActionBar(
            ContentSelectionState(
                selectableItems = now.items,
                selectedItems = now.items.associate { it.meta().uuid to (it.meta().uuid in now.checked) },
                contentSelectionEnabled = true,
            )
        )
    }

    @Composable
    private fun FolderDetail() {
        // Each collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()
        val buttons by viewModel.actionButtons.state.collectAsStateWithLifecycle()
        val dialog by viewModel.dialogState.collectAsStateWithLifecycle()
        val notes by notesViewModel.state.collectAsStateWithLifecycle()
        // Reads the fragment-level state, so changes made by select() or onDispatchEvent recompose
        // this screen.
        val selecting by managing
        val list by contentListViewModel.uiState.collectAsStateWithLifecycle()
        // These dialog flags are plain remember, so they reset if the composition is recreated.
        var renaming by remember { mutableStateOf(false) }
        var deleting by remember { mutableStateOf(false) }

        Column(Modifier.padding(16.dp)) {
            Text(state.folderName)
            Text(stringResource(R.string.folder_detail_item_count, state.itemCount))
            Row(Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.folder_detail_hide_on_map), Modifier.weight(1f))
                // The switch reflects only the hide-on-map toggle; a change sends a visibility
                // with just that toggle set and every other field at its default.
                Switch(
                    checked = state.folderContentVisibility.hideOnMapToggle.isToggled,
                    onCheckedChange = {
                        viewModel.onFolderEvent(
                            FolderDetailUiEvent.FolderContentVisibilityChanged(FolderContentVisibility(hideOnMapToggle = ContentVisibilityToggle(it)))
                        )
                    },
                )
            }
            if (notes.showNotes) {
                // The draft is re-seeded whenever the loaded notes change, so a reload discards
                // unsaved typing.
                var text by remember(notes.originalNotes) { mutableStateOf(notes.originalNotes.orEmpty()) }
                // editNotesInitiated is called on every keystroke, not once per edit.
                TextField(
                    value = text,
                    onValueChange = { text = it; notesViewModel.editNotesInitiated() },
                    label = { Text(stringResource(R.string.folder_detail_notes)) },
                )
                // Saves the draft as typed, without trimming.
                TextButton(onClick = { notesViewModel.saveNotes(text) }) { Text(stringResource(R.string.folder_detail_save_notes)) }
            }
            Row {
                // The buttons come from the view model's state; a few events are handled here in
                // the fragment and the rest go to onActionBarEvent.
                buttons.buttonStates.forEach { button ->
                    TextButton(enabled = button.enabled, onClick = {
                        when (button.event) {
                            FolderDetailActionEvent.Edit -> renaming = true
                            // Delete and leave open the same dialog, which picks its wording and
                            // payload from ownership.
                            FolderDetailActionEvent.Delete, FolderDetailActionEvent.LeaveFolder -> deleting = true
                            // Starts an asynchronous load; the checklist appears only once it
                            // completes.
                            FolderDetailActionEvent.ManageContent -> startManagingContent()
                            // Cancel takes the same path as a dispatched ExitSelectionMode, so
                            // both reset the screen alike.
                            FolderDetailActionEvent.CancelSelection -> onDispatchEvent(ContentDispatchEvent.ExitSelectionMode)
                            // The view model applies the edits; this screen keeps its checklist
                            // until it handles ExitSelectionMode.
                            FolderDetailActionEvent.ModifySelectedItems -> viewModel.applyFolderEditModifications()
                            else -> viewModel.onActionBarEvent(button.event)
                        }
                    }) { Text(stringResource(button.buttonText)) }
                }
            }
            // Shown only when the folder is shared with someone; the count fills the string's
            // placeholder.
            if (state.sharedWithUsers.isNotEmpty()) {
                TextButton(onClick = viewModel::onShareWithSectionClicked) { Text(stringResource(R.string.manage_access_shared_with, state.sharedWithUsers.size)) }
            }
            // The folder's list and the manage checklist exclude each other: `managing` decides
            // which one shows.
            if (selecting == null) {
                LazyColumn {
                    // Only items flagged visibleInMenu are listed, keyed by uuid; LazyColumn
                    // throws if two items share a key.
                    items(list.contentListInfo.filters.filter { it.meta().visibleInMenu }, key = { it.meta().uuid }) { item ->
                        when (item) {
                            is ContentListItem.ContentListSectionState -> Text(
                                "${item.title} (${item.group})",
                                Modifier.fillMaxWidth().clickable { contentListViewModel.onEvent(SectionHeaderClicked(item)) },
                            )
                            is MarkupListItemState -> Row(Modifier.fillMaxWidth()) {
                                // A route item shows the route's name when it has no markup; with
                                // neither, the row is blank.
                                Text(item.markup?.name ?: item.route?.name.orEmpty(), Modifier.padding(start = 8.dp).weight(1f))
                                // A markup's menu (edit, remove from this folder, ...), as the list of all content has it
                                item.markup?.let { markup ->
                                    TextButton(onClick = { showMenu(markup) }) { Text(stringResource(R.string.folder_detail_item_menu)) }
                                }
                            }
                            else -> Unit
                        }
                    }
                }
            }
            selecting?.let { now ->
                LazyColumn {
                    // Keyed by uuid as well, so the offered items must have distinct ids.
                    items(now.items, key = { it.meta().uuid }) { item ->
                        val id = item.meta().uuid
                        // Toggling builds a new Managing over the same items with the id added or
                        // removed: checked {a} toggling b gives {a, b}, and toggling a gives {}.
                        val toggle = { select(Managing(now.items, if (id in now.checked) now.checked - id else now.checked + id)) }
                        // The row and the checkbox call the same toggle, so either one flips the
                        // item once.
                        Row(Modifier.fillMaxWidth().clickable { toggle() }) {
                            Checkbox(checked = id in now.checked, onCheckedChange = { toggle() })
                            // Items other than markups show an empty name.
                            Text((item as? MarkupListItemState)?.markup?.name.orEmpty())
                        }
                    }
                }
            }
        }

        if (renaming) {
            // The name draft starts from the folder name when the dialog opens and lasts while the
            // dialog is shown.
            var name by remember { mutableStateOf(state.folderName) }
            // Confirm closes the dialog first and then sends the trimmed name, which may be empty.
            AlertDialog(
                onDismissRequest = { renaming = false },
                title = { Text(stringResource(R.string.collections_actions_rename)) },
                text = { TextField(value = name, onValueChange = { name = it }) },
                confirmButton = {
                    TextButton(onClick = {
                        renaming = false
                        viewModel.onDialogEvent(DialogEvent.ConfirmButton(TextEntryDialogPayload(name.trim())))
                    }) { Text(stringResource(R.string.folder_detail_save)) }
                },
                dismissButton = { TextButton(onClick = { renaming = false }) { Text(stringResource(R.string.cancel)) } },
            )
        }
        if (deleting) {
            // Anyone who doesn't own the folder leaves it instead, and the confirm event then
            // carries isFromShare = true.
            val leaving = !state.isOwnedByViewer
            AlertDialog(
                onDismissRequest = { deleting = false },
                title = { Text(stringResource(if (leaving) R.string.folder_detail_leave_title else R.string.folder_detail_delete_title)) },
                confirmButton = {
                    TextButton(onClick = {
                        deleting = false
                        viewModel.onDialogEvent(DialogEvent.ConfirmButton(FolderDialogDeleteFolder(state.folderId, isFromShare = leaving)))
                    }) { Text(stringResource(if (leaving) R.string.collections_actions_leave else R.string.collections_actions_delete)) }
                },
                dismissButton = { TextButton(onClick = { deleting = false }) { Text(stringResource(R.string.cancel)) } },
            )
        }
        // Unlike rename and delete, this dialog is driven by the view model's dialogState.
        // Closing, confirming and cancelling each send their own event, and the dialog stays until
        // that state changes.
        if (dialog is FolderDialogState.UpgradeModalDialog) {
            AlertDialog(
                onDismissRequest = { viewModel.onDialogEvent(DialogEvent.Dismiss(UpgradeDialog)) },
                title = { Text(stringResource(R.string.folder_detail_upgrade_to_share)) },
                confirmButton = {
                    TextButton(onClick = { viewModel.onDialogEvent(DialogEvent.ConfirmButton(UpgradeDialog)) }) {
                        Text(stringResource(R.string.folder_detail_upgrade))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.onDialogEvent(DialogEvent.DismissButton(UpgradeDialog)) }) { Text(stringResource(R.string.cancel)) }
                },
            )
        }
    }

    companion object {
        private const val ARG_FOLDER_ID = "folderId"
        private const val ARG_ORIGIN = "origin"
        /**
         * Passed as the source of the upgrade request in onDispatchEvent.
         */
        private const val UPGRADE_SOURCE = "content collection share"

        /** The detail of the folder [folderId], opened from [origin]. */
        fun newInstance(folderId: String, origin: AnalyticsEvent.MarketingOrigin?) = FolderDetailFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_FOLDER_ID, folderId)
                // The origin is stored by enum name and read back with valueOf in onCreate; a null
                // origin is stored as null.
                putString(ARG_ORIGIN, origin?.name)
            }
        }
    }
}
