package com.galrotra.galrotra.content.contentlist.selection

import com.galrotra.galrotra.content.contentlist.shared.system.DialogState
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.markups.data.entity.Markup
import com.usercreatedcontent.domain.data.route.Route

/**
 * A content list's multi-select state: the rows that can be selected and, by id, whether each is
 * checked (an id may map to false, so readers check the value).
 */
data class ContentSelectionState(
    val selectableItems: List<ContentListItem> = emptyList(),
    val selectedItems: Map<String, Boolean> = emptyMap(),
    val contentSelectionEnabled: Boolean = false,
    val initialSelectedItems: Set<String> = emptySet(),
    val mostRecentActionEvent: ActionsWidgetEvent? = null,
    val cancelDialog: DialogState? = null,
    val backNavRequested: Boolean = false,
)

/** The selectable rows that are checked, in list order. */
fun ContentSelectionState.selectedContentItems(): List<ContentListItem> =
    selectableItems.filter { selectedItems[it.meta().uuid] == true }

@JvmName("selectedContentItemsOf")
fun selectedContentItems(state: ContentSelectionState): List<ContentListItem> = state.selectedContentItems()

fun ContentSelectionState.selectedMarkups(): List<Markup> =
    selectedContentItems().filterIsInstance<MarkupListItemState>().mapNotNull { it.markup }

fun ContentSelectionState.selectedRoutes(): List<Route> =
    selectedContentItems().filterIsInstance<MarkupListItemState>().mapNotNull { it.route }

@JvmName("selectedMarkupsOf")
fun selectedMarkups(state: ContentSelectionState): List<Markup> = state.selectedMarkups()

@JvmName("selectedRoutesOf")
fun selectedRoutes(state: ContentSelectionState): List<Route> = state.selectedRoutes()

/** The rows that are markups or routes (headers left out). */
fun List<ContentListItem>.asMarkupListItemState(): List<MarkupListItemState> = filterIsInstance<MarkupListItemState>()
