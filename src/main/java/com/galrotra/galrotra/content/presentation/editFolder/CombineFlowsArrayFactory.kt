/*
 * Builds a fresh null-filled array sized to the flow count, one slot per flow.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import kotlinx.coroutines.flow.Flow

internal class CombineFlowsArrayFactory(private val flows: Array<Flow<*>>) : () -> Array<Any?> {
    override operator fun invoke(): Array<Any?> = arrayOfNulls<Any?>(flows.size)
}
