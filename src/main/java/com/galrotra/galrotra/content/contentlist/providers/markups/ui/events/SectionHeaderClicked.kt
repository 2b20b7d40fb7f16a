/*
 * Event for a click on a section header item; only the item is passed to ContentEvent.
 */
package com.galrotra.galrotra.content.contentlist.providers.markups.ui.events

import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

class SectionHeaderClicked(
    override val contentItem: ContentListItem
)  : ContentEvent(contentItem)
