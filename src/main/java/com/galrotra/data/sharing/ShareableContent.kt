package com.galrotra.data.sharing

/**
 * One item a user can share, identified by [identifier] (its uuid or id).
 */
interface ShareableContent {
    val type: ShareableType
    val identifier: String

    /** Whether the item is on the server (so a link can share it); land areas and location sessions live there. */
    val isOnServer: Boolean get() = true
}
