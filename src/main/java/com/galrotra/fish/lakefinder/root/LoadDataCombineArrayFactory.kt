/*
 * Supplies a fresh all-null Boolean array sized to the given flows, one slot each.
 */
package com.galrotra.fish.lakefinder.root

import kotlinx.coroutines.flow.Flow

internal class LoadDataCombineArrayFactory(
    private val flows: Array<Flow<Boolean>>,
) : () -> Array<Boolean?> {
    override fun invoke(): Array<Boolean?> = arrayOfNulls(flows.size)
}
