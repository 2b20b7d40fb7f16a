/*
 * Clears the user's fish filter choices on logout by storing a default FilterData through the
 * repository.
 */
package com.galrotra.fish.impl

import com.galrotra.fish.domain.ClearFishDataOnLogout
import com.galrotra.fish.filters.FilterData
import com.galrotra.fish.filters.FilterDataRepository

internal class ClearFishDataOnLogoutImpl(
    private val filterDataRepository: FilterDataRepository
): ClearFishDataOnLogout {

    override suspend fun invoke() {
        filterDataRepository.updateFilterData(FilterData())
    }
}
