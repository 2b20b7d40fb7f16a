package com.galrotra.galrotra.content.contentlist.shared.state

/** Something the user did to [contentItem] of a content list; [positionY] is where on the screen, when the event needs it. */
abstract class ContentEvent(open val contentItem: ContentListItem, val positionY: Long? = null)
