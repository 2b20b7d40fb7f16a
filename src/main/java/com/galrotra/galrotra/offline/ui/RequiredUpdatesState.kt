package com.galrotra.galrotra.offline.ui

/**
 * Whether saved offline maps need an update before they can be used: [None], or [Some] with whether the warning is due
 * to show again.
 */
sealed interface RequiredUpdatesState {
    object None : RequiredUpdatesState

    data class Some(val showWarning: Boolean) : RequiredUpdatesState
}
