package com.galrotra.fish.ui.common

/** Whether a fish feature is open to the user or shown behind the upsell lock. */
enum class UiLockedState {
    LOCKED,
    UNLOCKED,
}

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

/** [doWhenUnlocked] with the state given first, as the filter chips call it. */
@JvmName("doWhenUnlockedWith")
fun doWhenUnlocked(state: UiLockedState, doWhenUnlocked: () -> Unit): () -> Unit = state.doWhenUnlocked(doWhenUnlocked)
