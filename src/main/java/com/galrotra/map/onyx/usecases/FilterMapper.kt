package com.galrotra.map.onyx.usecases

import com.galrotra.onyx.api.data.filter.FilterNode
import com.galrotra.onyx.api.data.filter.parseFilterNode
import galrotra.layermanagementservice.api.data.Filter
import galrotra.layermanagementservice.api.data.LMSSubscription
import galrotra.layermanagementservice.api.data.StylesheetLayer

/**
 * Works out the Onyx filter of a style layer from its own stylesheet filter and the LMS [Filter] its
 * user layer carries (named by [StylesheetLayer.userLayerFilterId]). A served filter with a value is
 * parsed as a filter expression; one without a value narrows to the subscription's locations.
 * Returns null when the layer has no LMS filter, so its current filter is kept.
 */
class FilterMapper(
    private val publicLandsFilterMapper: PublicLandsFilterMapper = PublicLandsFilterMapper(),
) {
    operator fun invoke(
        lmsSubscription: LMSSubscription,
        styleLayer: StylesheetLayer,
        filters: List<Filter>,
    ): FilterNode? {
        val filterId = styleLayer.userLayerFilterId ?: return null
        val filter = filters.firstOrNull { it.filterId == filterId } ?: return null
        val lmsNode = filter.value?.let { parseFilterNode(it.toString()) }
            ?: publicLandsFilterMapper(lmsSubscription.locations.orEmpty())
            ?: return null
        val baseNode = styleLayer.filter?.let { parseFilterNode(it.toString()) }
        return if (baseNode == null) lmsNode else FilterNode.All(listOf(baseNode, lmsNode))
    }
}
