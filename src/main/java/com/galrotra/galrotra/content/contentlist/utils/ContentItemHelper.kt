/*
 * Extension helpers that act only on MarkupListItemState items; any other ContentListItem returns
 * without calling a callback. Both helpers prefer the item's route and fall back to its markup.
 */
package com.galrotra.galrotra.content.contentlist.utils

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.usercreatedcontent.domain.extensions.envelope

internal suspend fun ContentListItem.contentItemCenter(center: suspend (ONXPoint) -> Unit) {
    val markupItem = this as? MarkupListItemState ?: return
    // The bounding-box center is used only when the route, its envelope or its center is null,
    // because the let call returns Unit, not null.
    markupItem.route?.envelope?.center?.let { center(it) } ?: markupItem.markup?.boundingBox?.center?.let { center(it) }
}

internal suspend fun  ContentListItem.contentItemQueryDetail(
    requestRouteDetail: suspend (String) -> Unit,
    requestMarkupDetail: suspend (Markup) -> Unit
) {
    val markupItem = this as? MarkupListItemState ?: return
    // A route is requested by its contentItemId, and a markup is passed whole; when both are null,
    // neither callback runs.
    markupItem.route?.let { requestRouteDetail(it.contentItemId) } ?: markupItem.markup?.let { requestMarkupDetail(it) }
}
