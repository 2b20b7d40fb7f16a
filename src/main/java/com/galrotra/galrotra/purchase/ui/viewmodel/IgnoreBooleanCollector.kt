package com.galrotra.galrotra.purchase.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom [FlowCollector] for Boolean values that ignores all emissions.
 *
 * This object can be used as a no-op collector in contexts where you only want
 * to perform side-effects without processing the collected values.
 */
private object IgnoreBooleanCollector : FlowCollector<Boolean> {

    /**
     * Emits the given value. This implementation does nothing.
     *
     * @param value The value to be emitted (ignored).
     */
    override suspend fun emit(value: Boolean) {
        // Intentionally empty. Ignore all emissions.
    }
}
