/*
 * Passes each markup list unchanged to the wrapped collector, with no filtering or transformation
 * of its own.
 */
package com.galrotra.galrotra.content.data.repository

import com.galrotra.markups.data.entity.Markup

import kotlinx.coroutines.flow.FlowCollector

private class VisibleMarkupsCollector(
    private val collector: FlowCollector<List<Markup>>,
) : FlowCollector<List<Markup>> {
    override suspend fun emit(value: List<Markup>) = collector.emit(value)
}
