package com.galrotra.data.sharing.shareabletypes

import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.ShareableType

/**
 * A live location sharing session to share, by its session id.
 */
data class ShareableLocation(val sessionId: String) : ShareableContent {
    override val type: ShareableType get() = ShareableType.LOCATION
    override val identifier: String get() = sessionId
}
