/*
 * Shows a Compose list of content items from ContentListViewModel, with the selection and the open
 * dialog held as state in the fragment. onCreate gives SelectContentViewModelV2 the configured
 * type filter. While the view is started, onViewCreated feeds the view model's rules into
 * contentListViewModel.applyRules and sends the dispatch events of two view models to
 * onDispatchEvent. Every selection change goes through select(), which rebuilds a
 * ContentSelectionState for the action bar. The view model's actionsWidgetState then supplies the
 * buttons drawn in selection mode. Dialogs arrive as ShowDialog events, are stored in dialog and
 * drawn as an AlertDialog until a button or a dismissal clears them.
 */
package com.galrotra.galrotra.content.contentlist.uses.markuplist

import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.Workflow
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import com.galrotra.galrotra.content.contentlist.filters.menu.FilterAndSortMenuEvent
import com.galrotra.galrotra.content.contentlist.uses.markuplist.ui.filterandsort.FilterAndSortViewModel
import com.galrotra.ui.compose.contextmenu.Menu
import com.galrotra.ui.compose.contextmenu.SingleItem
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.ContentListConfiguration
import com.galrotra.galrotra.content.contentlist.ContentListViewModel
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.toRuleList
import com.galrotra.galrotra.content.contentlist.filters.rules.toTypeFilterList
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.SectionHeaderClicked
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.system.DialogState
import com.galrotra.galrotra.content.contentlist.utils.contentItemQueryDetail
import com.galrotra.galrotra.content.presentation.addToFolder.AddToFolderFragment
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterFragment
import com.galrotra.galrotra.content.presentation.addToFolder.MarkupIdTypePair
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * A list of the user's content of the configured type (all of it for [MarkupType.NONE]), grouped and sorted by the
 * list's rules; a tapped item opens its details; in selection mode the ticked items are added to a folder, shared,
 * exported or deleted together through [SelectContentViewModelV2].
 */
@AndroidEntryPoint(Fragment::class)
class MarkupListFragment : Hilt_MarkupListFragment() {

    /**
     * The first two view models are scoped to this fragment. The last two are scoped to the host
     * activity, so they outlive this fragment and carry the export and sharing workflows.
     */
    private val viewModel: SelectContentViewModelV2 by viewModels()
    private val contentListViewModel: ContentListViewModel by viewModels()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val sharingViewModel: SharingViewModel by activityViewModels()

    /** The user's filter and sort of the list (its rules reach [viewModel] through the same repository). */
    private val filterAndSortViewModel: FilterAndSortViewModel by viewModels()

    /** The ids ticked while selecting; null outside selection mode. */
    private val selected = mutableStateOf<Set<String>?>(null)
    /**
     * The dialog on screen, or null for none. A new ShowDialog replaces a dialog still showing;
     * any dialog button or a dismissal sets it back to null.
     */
    private val dialog = mutableStateOf<DialogState?>(null)

    /**
     * Read from the arguments on every access. The !! throws when the fragment was not built
     * through newInstance.
     */
    private val configuration: ContentListConfiguration
        get() = requireArguments().getParcelable(ARG_CONFIGURATION)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setContentTypeFilter(configuration.supportedTypes.toTypeFilterList())
        // Neither this state nor the ticks are saved, so after recreation the list starts again
        // with nothing ticked. An empty set enters selection mode and also pushes that state to
        // the action bar.
        if (configuration.startInSelectionMode) select(emptySet())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle rather than the fragment's, so it is
            // disposed along with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { YellowstoneTheme(colors = verticalColors) { MarkupList() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // These collectors run only while the view is at least STARTED. They are cancelled on
            // stop and started afresh on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.rules.collect { state ->
                        // The user's rules (sort, filter) replace the applied ones; the list keeps its own types.
                        val rules = state.appliedRules.takeIf { Rule.ContentType::class in it.rules }
                            ?: (state.appliedRules.rules.values + Rule.ContentType(configuration.supportedTypes.toTypeFilterList())).toRuleList()
                        // Example: applied rules holding only a sort reach the list as that sort
                        // plus a ContentType rule of the configured types. Applied rules that
                        // already hold a ContentType rule pass through unchanged, so that rule
                        // takes the place of the configured types.
                        contentListViewModel.applyRules(rules)
                    }
                }
                // Both view models' events go through one handler, so an event behaves the same
                // whichever model emits it.
                launch { viewModel.contentDispatchEvent.collect { onDispatchEvent(it) } }
                launch { filterAndSortViewModel.contentDispatchEvent.collect { onDispatchEvent(it) } }
            }
        }
    }

    /**
     * Turns each dispatch event into a UI effect. Event types not listed here, such as Item or
     * MoveCamera, fall to the else branch and do nothing.
     */
    private fun onDispatchEvent(event: ContentDispatchEvent) {
        when (event) {
            is ContentDispatchEvent.ShowDialog -> dialog.value = event.dialog
            is ContentDispatchEvent.RequestBulkAddToCollection -> {
                // Each markup's type becomes its name, and the pairs are handed over as an
                // ArrayList to AddToFolderFragment.newInstance.
                val markups = event.dialog.markups.map { MarkupIdTypePair(it.uuid, MarkupType.getName(it.type)) }
                (requireActivity() as MainActivity).showFragment(
                    AddToFolderFragment.newInstance(ArrayList(markups), event.dialog.marketingOrigin, event.dialog.shouldPersistChoice)
                )
                // Selection mode ends once the folder screen is shown; the ticks are not restored
                // on return.
                select(null)
            }
            is ContentDispatchEvent.Export -> mainActivityViewModel.startExportDirectoryIntent(event.content)
            is ContentDispatchEvent.ShareItems -> sharingViewModel.showWorkflow(Workflow.Sender, event.payload)
            ContentDispatchEvent.ShowUnownedContentError ->
                Toast.makeText(requireContext(), R.string.content_list_unowned_only, Toast.LENGTH_SHORT).show()
            // Exit only leaves selection mode; the list stays on screen.
            ContentDispatchEvent.Exit -> select(null)
            is ContentDispatchEvent.PresentContentFilter ->
                (requireActivity() as MainActivity).showFragment(ContentFilterFragment.newInstance(event.properties))
            else -> Unit
        }
    }

    /** Ticks [ids] (leaves selection mode for null) and tells the view model what is selected. */
    private fun select(ids: Set<String>?) {
        // The ticks are set before the view model update. selectableItems is whatever the list
        // holds at this moment, so items loaded later join only on the next select call.
        selected.value = ids
        val items = contentListViewModel.uiState.value.contentListInfo.filters.filterIsInstance<MarkupListItemState>()
        // Example: ids {a, b} give selectedItems {a=true, b=true} with selection enabled. Null ids
        // give an empty map and contentSelectionEnabled false, which is how the action bar learns
        // that selection mode ended.
        viewModel.updateActionBar(
            ContentSelectionState(
                selectableItems = items,
                selectedItems = ids.orEmpty().associateWith { true },
                contentSelectionEnabled = ids != null,
            )
        )
    }

    /** A tapped row opens its details: a route's, or a track's, waypoint's, line's or area's. */
    private fun openDetail(item: ContentListItem) {
        // Uses the fragment's scope, not the view's, so the detail request is not cancelled when
        // the view is torn down.
        lifecycleScope.launch {
            item.contentItemQueryDetail({ mainActivityViewModel.requestRouteDetail(it) }, { mainActivityViewModel.requestMarkupDetail(it) })
        }
    }

    @Composable
    private fun MarkupList() {
        // Reading these four states makes the list recompose on any list, action-bar, selection or
        // dialog change. context is needed to resolve StringWrapper texts.
        val list by contentListViewModel.uiState.collectAsStateWithLifecycle()
        val actions by viewModel.actionsWidgetState.collectAsStateWithLifecycle()
        val ticked by selected
        val shown by dialog
        val context = LocalContext.current

        Column(Modifier.padding(16.dp)) {
            Text(configuration.title)
            Row {
                if (ticked == null) {
                    TextButton(onClick = { select(emptySet()) }) { Text(stringResource(R.string.content_list_select)) }
                } else {
                    // A button works only when both its own enabled flag and the widget's
                    // buttonsEnabled are true. Its event goes back to the view model, which may
                    // answer with dispatch events handled in onDispatchEvent.
                    actions.buttonStates.forEach { button ->
                        TextButton(enabled = button.enabled && actions.buttonsEnabled, onClick = { viewModel.onActionBarEvent(button.event) }) {
                            Text(stringResource(button.buttonText))
                        }
                    }
                }
            }
            FilterAndSortMenu()
            LazyColumn {
                // Only items marked visibleInMenu are listed. They are keyed by uuid, so a uuid
                // repeated between sections or items makes LazyColumn throw.
                items(list.contentListInfo.filters.filter { it.meta().visibleInMenu }, key = { it.meta().uuid }) { item ->
                    when (item) {
                        is ContentListItem.ContentListSectionState -> Text(
                            "${item.title} (${item.group})",
                            Modifier.fillMaxWidth().clickable { contentListViewModel.onEvent(SectionHeaderClicked(item)) },
                        )
                        is MarkupListItemState -> {
                            val id = item.meta().uuid
                            // Example: with {a} ticked, tapping b gives {a, b}, and tapping a then
                            // gives {b}. Outside selection mode, ticked is null and the toggle
                            // does nothing.
                            val toggle = { ticked?.let { now -> select(if (id in now) now - id else now + id) } }
                            // Outside selection mode a row tap opens the item's details; inside it
                            // the tap toggles the tick, just as the checkbox does.
                            Row(Modifier.fillMaxWidth().clickable { if (ticked == null) openDetail(item) else toggle() }) {
                                ticked?.let { now -> Checkbox(checked = id in now, onCheckedChange = { toggle() }) }
                                // Shows the markup's name, else the route's name, else an empty
                                // string.
                                Text(item.markup?.name ?: item.route?.name.orEmpty())
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }

        // Each button clears the dialog before running onPositive, so a dialog that the callback
        // asks for is not wiped out by that clear.
        shown?.let { state ->
            AlertDialog(
                onDismissRequest = { dialog.value = null },
                title = { Text(state.title.value(context)) },
                text = state.body?.let { body -> { Text(body.value(context)) } },
                confirmButton = {
                    TextButton(onClick = { dialog.value = null; state.onPositive?.invoke() }) { Text(state.positiveButton.value(context)) }
                },
                dismissButton = state.negativeButton?.let { negative ->
                    { TextButton(onClick = { dialog.value = null }) { Text(negative.value(context)) } }
                },
            )
        }
    }

    /** The sort order, from the filter-and-sort menu. */
    @Composable
    private fun FilterAndSortMenu() {
        val state by filterAndSortViewModel.state.collectAsStateWithLifecycle()
        // Remembered only in the composition, so the sort panel closes again when the view is
        // recreated.
        var sortOpen by remember { mutableStateOf(false) }
        val context = LocalContext.current
        // The sort options are the SingleItems of the first Menu in the filter-and-sort menu. With
        // no menu the list is empty, and opening the panel shows no buttons.
        val sorts = state.filterAndSortMenu?.items?.filterIsInstance<Menu>()?.firstOrNull()?.items?.filterIsInstance<SingleItem>().orEmpty()
        Row {
            TextButton(onClick = { sortOpen = !sortOpen }) { Text(stringResource(R.string.land_area_filer_sort_order)) }
            TextButton(onClick = { filterAndSortViewModel.onMenuSelection(FilterAndSortMenuEvent.InvokeFilterDialog) }) {
                // Example: an applied filter count of 2 appends " (2)" to the filter label; a
                // count of 0 leaves the bare label.
                Text(stringResource(R.string.content_list_filter) + state.appliedFilterCount.takeIf { it > 0 }?.let { " ($it)" }.orEmpty())
            }
        }
        if (sortOpen) {
            Column {
                // Choosing an option closes the panel first. An item whose event is not a
                // FilterAndSortMenuEvent only closes it.
                sorts.forEach { item ->
                    TextButton(onClick = {
                        sortOpen = false
                        (item.event as? FilterAndSortMenuEvent)?.let(filterAndSortViewModel::onMenuSelection)
                    }) {
                        // The check mark shows only when selected is exactly true; null counts as
                        // not selected.
                        if (item.selected == true) Icon(Icons.Default.Check, contentDescription = null)
                        Text(item.text.value(context))
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_CONFIGURATION = "configuration"

        /**
         * This is where ARG_CONFIGURATION is set, and the configuration getter depends on it.
         */
        fun newInstance(configuration: ContentListConfiguration) = MarkupListFragment().apply {
            arguments = bundleOf(ARG_CONFIGURATION to configuration)
        }
    }
}
