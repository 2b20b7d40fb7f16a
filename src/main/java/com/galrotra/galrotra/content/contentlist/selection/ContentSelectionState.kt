package com.galrotra.galrotra.content.contentlist.selection

import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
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
)

/** The selectable rows that are checked, in list order. */
fun selectedContentItems(state: ContentSelectionState): List<ContentListItem> =
    state.selectableItems.filter { state.selectedItems[it.meta().id] == true }

fun ContentSelectionState.selectedMarkups(): List<Markup> =
    selectedContentItems(this).filterIsInstance<ContentListItem.MarkupItem>().map { it.markup }

fun ContentSelectionState.selectedRoutes(): List<Route> =
    selectedContentItems(this).filterIsInstance<ContentListItem.RouteItem>().map { it.route }
