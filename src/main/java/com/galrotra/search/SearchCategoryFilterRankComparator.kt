/*
 * Orders SearchCategoryFilter items by ascending categoryRank, so a rank-1 filter sorts before a
 * rank-3 filter.
 */
package com.galrotra.search

import com.galrotra.search.compose.ui.SearchCategoryFilter
import kotlin.comparisons.compareValues

internal class SearchCategoryFilterRankComparator : Comparator<SearchCategoryFilter> {
    override fun compare(o1: SearchCategoryFilter, o2: SearchCategoryFilter): Int =
        compareValues(o1.categoryRank, o2.categoryRank)
}
