package com.galrotra.galrotra.utils

/**
 * A [Registry] over a list, in the order the listeners were added.
 */
class EventRegistry<L> : Registry<L> {
    override val listeners = mutableListOf<L>()

    override fun addEventListener(listener: L) {
        listeners += listener
    }

    override fun removeAllEventListeners() = listeners.clear()
}
