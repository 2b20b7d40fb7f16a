package com.galrotra.galrotra.utils

/**
 * Keeps the listeners of a UI's events.
 */
interface Registry<L> {
    val listeners: List<L>

    fun addEventListener(listener: L)

    fun removeAllEventListeners()
}
