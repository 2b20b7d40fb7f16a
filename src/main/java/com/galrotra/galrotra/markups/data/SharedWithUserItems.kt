package com.galrotra.galrotra.markups.data

import com.galrotra.data.sharing.SharedWithUser

/**
 * Who a markup is shared with, and whether the viewer manages that sharing themselves (the
 * markup's owner, when it is shared on its own rather than through a folder).
 */
data class SharedWithUserItems(
    val sharedWithUsers: List<SharedWithUser>,
    val isManagedByViewer: Boolean,
)
