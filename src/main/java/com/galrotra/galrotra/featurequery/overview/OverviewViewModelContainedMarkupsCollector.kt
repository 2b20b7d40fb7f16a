/*
 * Collects geo search results and pushes each result's markups into the view model's contained
 * markups. When the property info, its content or its markups are null, it pushes an empty list
 * instead.
 */
package com.galrotra.galrotra.featurequery.overview

import com.galrotra.galrotra.featurequery.GeoSearchResult
import kotlinx.coroutines.flow.FlowCollector

internal class OverviewViewModelContainedMarkupsCollector(private val model: OverviewViewModel) : FlowCollector<GeoSearchResult> {
    override suspend fun emit(value: GeoSearchResult) {
        value.propertyInfo?.content?.markups?.let {
            model.updateContainedMarkups(it)
        } ?: model.updateContainedMarkups(emptyList())
    }
}
