/*
 * Adapts a FilterData DataStore to FilterDataRepository: reads come straight from the store's
 * flow, and writes go through updateData.
 */
package com.galrotra.fish.impl.filters

import androidx.datastore.core.DataStore
import com.galrotra.fish.filters.FilterData
import com.galrotra.fish.filters.FilterDataRepository
import kotlinx.coroutines.flow.Flow

internal class FilterDataRepositoryImpl(private val dataStore: DataStore<FilterData>) : FilterDataRepository {
    override val filterDataFlow: Flow<FilterData> = dataStore.data

    override suspend fun updateFilterData(filterData: FilterData) {
        // The current value is ignored, so the whole stored record is replaced rather than merged.
        dataStore.updateData { filterData }
    }
}
