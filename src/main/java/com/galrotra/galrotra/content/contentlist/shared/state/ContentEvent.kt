package com.galrotra.galrotra.content.contentlist.shared.state

/** Something the user did to an item of a content list (each list declares its own events). */
interface ContentEvent
