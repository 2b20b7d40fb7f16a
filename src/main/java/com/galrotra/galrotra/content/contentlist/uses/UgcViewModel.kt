package com.galrotra.galrotra.content.contentlist.uses

import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.system.DialogEvent
import com.galrotra.ui.compose.contextmenu.MenuItemEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/** A view model behind a list of the user's content: what the list's screen sends it and the requests it sends back. */
interface UgcViewModel {
    val contentDispatchEvent: MutableSharedFlow<ContentDispatchEvent>
    fun onItemEvent(event: ContentEvent, isSelectionModeEnabled: Boolean)
    fun onActionBarEvent(actionEvent: ActionsWidgetEvent)
    fun onMenuItemEvent(menuEvent: MenuItemEvent?)
    fun onDialogEvent(dialogEvent: DialogEvent) {}
    fun updateActionBar(contentSelectionState: ContentSelectionState)
}
