package com.galrotra.galrotra.sharing.presentation.sender

/** Where the sender screens go when they close: one step back, or out of the sender flow. */
enum class NavigationAction {
    EXIT,
    BACK,
}
