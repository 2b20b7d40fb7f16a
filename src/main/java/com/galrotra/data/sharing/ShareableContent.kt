package com.galrotra.data.sharing

/**
 * One item a user can share, identified by [identifier] (its uuid or id).
 */
interface ShareableContent {
    val type: ShareableType
    val identifier: String
}
