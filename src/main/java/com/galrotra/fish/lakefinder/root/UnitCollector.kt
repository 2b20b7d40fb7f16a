/*
 * A no-op collector: each emitted Unit is dropped, so only upstream work happens.
 */
package com.galrotra.fish.lakefinder.root

import kotlinx.coroutines.flow.FlowCollector

/**
 * Discards emitted values.
 */
internal object UnitCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = Unit
}
