package com.galrotra.galrotra.sharing.offline.data.nearby

/** A receiver's answer to a nearby share, sent back to the sender. */
data class ReceiverShareResponse(val accepted: Boolean)
