package com.galrotra.galrotra.sharing.offline.data

import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.ShareSender

/** A share received from a nearby device: what it holds ([payload], null when it couldn't be read) and who sent it. */
data class OfflineShare(
    val payload: SharePayload?,
    val sender: ShareSender,
)
