/*
 * Turns each value the select-content view model emits into a UI action on the fragment.
 * launchAndCollectIn starts a coroutine in the owner's lifecycle scope. That coroutine collects
 * only while the lifecycle is at least the given state, and starts collecting again each time it
 * returns there. Each value goes first to carryOut, which picks the action by the value's runtime
 * type, and then to the optional action callback. Because dispatch is by type, any two flows
 * emitting the same type get the same handling.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.common.DisplayDialog
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.map.ONXCameraPosition
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.content.presentation.addToFolder.AddToFolderFragment
import com.galrotra.galrotra.content.presentation.addToFolder.MarkupIdTypePair
import com.galrotra.galrotra.content.presentation.addToFolder.PresentBulkAddToCollectionDialog
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterEventProperties
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterFragment
import com.galrotra.galrotra.content.presentation.markupList.MarkupListItem
import com.galrotra.galrotra.content.presentation.sortOptions.SortOptionsDialog
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.markups.ActionButtonListItem
import com.galrotra.galrotra.markups.ActionButtonsAdapter
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.presentation.Workflow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects this flow of the select-content sheet while [owner] is at least [state]: each value is carried out by
 * [fragment] (its list, buttons, dialogs, the map's camera, ...), then handed to [action].
 */
internal fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    fragment: SelectContentFragment,
    action: suspend (T) -> Unit = {},
): Job = owner.lifecycleScope.launch {
    // repeatOnLifecycle cancels the collect when the lifecycle drops below state and restarts it
    // when the lifecycle is back. For flows without replay, values sent in between are never seen
    // here.
    owner.repeatOnLifecycle(state) {
        collect {
            // carryOut runs before action, so a caller's action sees the UI already updated for
            // that value.
            fragment.carryOut(it)
            action(it)
        }
    }
}

/** [launchAndCollectIn] for flows of the fragment's view. */
internal fun <T> Flow<T>.launchAndCollectWithViewLifecycle(owner: LifecycleOwner, state: Lifecycle.State, fragment: SelectContentFragment): Job =
    launchAndCollectIn(owner, state, fragment)

/** What the sheet does with a value its view model sends. */
private fun SelectContentFragment.carryOut(value: Any?) {
    // While viewBinding is null the value is dropped, not kept for later.
    val binding = viewBinding ?: return
    // The first matching branch wins, and a type with no branch falls to else and is ignored. A
    // Unit, such as the view model's markupsDeleted signal, makes the fragment call
    // viewModel.refresh().
    when (value) {
        is List<*> ->
            if (value.firstOrNull() is MarkupListItem) {
                // Type erasure hides the element type, so the first element decides. A list
                // starting with a MarkupListItem goes to the markup list adapter. Any other list,
                // an empty one included, takes the else branch to the action buttons adapter,
                // keeping only ActionButtonListItem elements.
                markupListAdapter.submitList(value.filterIsInstance<MarkupListItem>())
            } else {
                (binding.actionButtonsRecyclerView.adapter as? ActionButtonsAdapter)?.submitList(value.filterIsInstance<ActionButtonListItem>())
            }
        is ONXEnvelope -> mapViewModel.requestCameraPosition(ONXCameraPosition.Bounds(value), shouldAnimate = true)
        is DisplayDialog -> mainActivityViewModel.presentDialog(value)
        is PresentBulkAddToCollectionDialog -> (requireActivity() as MainActivity).showFragment(
            AddToFolderFragment.newInstance(
                ArrayList(value.markups.map { MarkupIdTypePair(it.uuid, MarkupType.getName(it.type)) }),
                value.marketingOrigin,
                value.shouldPersistChoice,
            )
        )
        is SharePayload -> sharingViewModel.showWorkflow(Workflow.Sender, value)
        is StringWrapper -> Toast.makeText(requireContext(), value.value(requireContext()), Toast.LENGTH_SHORT).show()
        is Intent -> startActivity(value)
        is MarkupType -> SortOptionsDialog.newInstance(value).show(childFragmentManager, "sort_options")
        is ContentFilterEventProperties -> (requireActivity() as MainActivity).showFragment(ContentFilterFragment.newInstance(value))
        is ExportContent -> mainActivityViewModel.startExportDirectoryIntent(value)
        is Unit -> viewModel.refresh()
        else -> Unit
    }
}
