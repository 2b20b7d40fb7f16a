/*
 * Exposes a stream of the current filter data and a suspending way to replace it.
 */
package com.galrotra.fish.filters

import kotlinx.coroutines.flow.Flow

interface FilterDataRepository {

    val filterDataFlow: Flow<FilterData>

    suspend fun updateFilterData(filterData: FilterData)
}
