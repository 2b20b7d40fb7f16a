/*
 * Event for an ellipsis click on a content item, passing the item and a vertical position on to
 * ContentEvent.
 */
package com.galrotra.galrotra.content.contentlist.providers.markups.ui.events

import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

class EllipsisClicked(
    override val contentItem: ContentListItem,
    positionY: Long,
) : ContentEvent(contentItem, positionY)
