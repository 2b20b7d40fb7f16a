/*
 * Wraps a markup as shareable content of kind MARKUP, taking its identifier from the markup's
 * uuid.
 */
package com.galrotra.data.sharing.shareabletypes

import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.ShareableType
import com.galrotra.markups.data.entity.Markup

/**
 * A markup (waypoint, track, line or area) to share.
 */
data class ShareableMarkup(val markup: Markup) : ShareableContent {
    override val type: ShareableType get() = ShareableType.MARKUP
    override val identifier: String get() = markup.uuid
    /**
     * Follows the markup's own flag instead of the interface default of true.
     */
    override val isOnServer: Boolean get() = markup.isOnServer
}
