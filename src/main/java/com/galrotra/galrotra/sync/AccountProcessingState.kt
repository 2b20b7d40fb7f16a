package com.galrotra.galrotra.sync

/** Where the account's processing after a purchase stands: not started, running, or done. */
enum class AccountProcessingState { IDLE, LOADING, SUCCESS }
