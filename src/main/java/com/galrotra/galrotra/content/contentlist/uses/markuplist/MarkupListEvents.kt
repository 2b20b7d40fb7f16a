package com.galrotra.galrotra.content.contentlist.uses.markuplist

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy.Companion.SelectionWidgetStrategyEvent
import com.galrotra.galrotra.content.contentlist.selection.selectedMarkups
import com.galrotra.galrotra.content.contentlist.selection.selectedRoutes
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.system.DialogState
import com.galrotra.galrotra.content.presentation.addToFolder.PresentBulkAddToCollectionDialog
import com.galrotra.galrotra.sharing.domain.SharePayload

fun showAlertDialog(dialog: DialogState): ContentDispatchEvent = ContentDispatchEvent.ShowDialog(dialog)

fun requestBulkAddToCollection(dialog: PresentBulkAddToCollectionDialog): ContentDispatchEvent =
    ContentDispatchEvent.RequestBulkAddToCollection(dialog)

fun shareItems(sharePayload: SharePayload): ContentDispatchEvent = ContentDispatchEvent.ShareItems(sharePayload)

fun presentContentFilter(properties: com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterEventProperties): ContentDispatchEvent =
    ContentDispatchEvent.PresentContentFilter(properties)

fun exit(): ContentDispatchEvent = ContentDispatchEvent.Exit

/** Moves the map's camera to [this] point. */
fun com.galrotra.geometry.ONXPoint.requestCameraPosition(): ContentDispatchEvent =
    ContentDispatchEvent.MoveCamera(com.galrotra.geometry.ONXEnvelope(this, this))

fun showSharingErrorToast(): ContentDispatchEvent = ContentDispatchEvent.ShowUnownedContentError

/** Some of the selection is not the user's ([noteItemCount] items): add the rest to a folder? */
fun bulkAddDialog(noteItemCount: Int, primaryActionCallback: () -> Unit) =
    unownedDialog(R.plurals.content_list_unowned_add_message, noteItemCount, primaryActionCallback)

/** Some of the selection is not the user's: share the rest? */
fun shareDialog(noteItemCount: Int, primaryActionCallback: () -> Unit) =
    unownedDialog(R.plurals.content_list_unowned_share_message, noteItemCount, primaryActionCallback)

/** Some of the selection is not the user's: delete the rest? */
fun deleteShareDialog(noteItemCount: Int, primaryActionCallback: () -> Unit) =
    unownedDialog(R.plurals.content_list_unowned_delete_message, noteItemCount, primaryActionCallback)

/** Delete the [count] selected items? */
fun deleteDialog(count: Int, primaryActionCallback: () -> Unit) = DialogState(
    title = StringWrapper.ofPluralsRes(R.plurals.content_list_delete_title, count, count),
    positiveButton = R.string.delete.asStringWrapper(),
    negativeButton = R.string.cancel.asStringWrapper(),
    onPositive = primaryActionCallback,
)

private fun unownedDialog(message: Int, count: Int, primaryActionCallback: () -> Unit) = DialogState(
    title = R.string.content_list_unowned_title.asStringWrapper(),
    body = StringWrapper.ofPluralsRes(message, count, count),
    positiveButton = R.string.content_list_continue.asStringWrapper(),
    negativeButton = R.string.cancel.asStringWrapper(),
    onPositive = primaryActionCallback,
)

/** Nothing selected was the user's to share. */
suspend fun SelectContentViewModelV2.reportUnownedShare() {
    contentDispatchEvent.emit(showSharingErrorToast())
}

/** A tap on a row is passed on to the list's screen. */
suspend fun SelectContentViewModelV2.handleItemEvent(event: ContentEvent, isSelectionModeEnabled: Boolean) {
    contentDispatchEvent.emit(ContentDispatchEvent.Item(event))
}

/** Carries out the bulk action the actions widget's button asks for on the selected items. */
suspend fun SelectContentViewModelV2.handleActionBarEvent(event: ActionsWidgetEvent) {
    when (event) {
        SelectionWidgetStrategyEvent.AddToFolder -> addSelectedItemsToFolder()
        SelectionWidgetStrategyEvent.Share -> shareSelectedItems()
        SelectionWidgetStrategyEvent.Delete -> deleteSelectedItems()
        SelectionWidgetStrategyEvent.Export -> {
            val selection = selectionWidgetStrategy.lastContentSelectionState
            emitExport(selectedMarkups(selection).map { it.uuid }, selectedRoutes(selection).map { it.contentItemId })
        }
        SelectionWidgetStrategyEvent.Cancel -> exitSelection()
        // Hides or shows the selected items on the map, as a row's own hide/show does
        SelectionWidgetStrategyEvent.Hide, SelectionWidgetStrategyEvent.Show -> {
            val selection = selectionWidgetStrategy.lastContentSelectionState
            val visible = event == SelectionWidgetStrategyEvent.Show
            wrapperMarkupRepository.updateVisibleMarkups(selectedMarkups(selection).map { it.uuid }, visible)
            routeRepository.updateRoutesVisibility(selectedRoutes(selection).map { it.contentItemId }, visible)
        }
        else -> Unit
    }
}
