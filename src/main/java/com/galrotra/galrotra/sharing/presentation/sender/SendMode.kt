package com.galrotra.galrotra.sharing.presentation.sender

/** How the sender shares: by a server link (online), or with a device nearby (offline). */
enum class SendMode {
    LINK,
    NEARBY,
}
