package com.galrotra.fish.ui.common

/**
 * The receiver state is captured when the lambda is built, so a later lock change needs a new
 * lambda.
 */
fun UiLockedState.doWhenUnlocked(doWhenUnlocked: () -> Unit): () -> Unit {
    return {
        if (this == UiLockedState.UNLOCKED) {
            doWhenUnlocked.invoke()
        }
    }
}
