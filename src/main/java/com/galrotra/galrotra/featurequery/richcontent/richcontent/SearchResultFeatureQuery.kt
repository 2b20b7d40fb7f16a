/*
 * Pairs a search result item with the point it applies to, so the pair can be handed on as a
 * feature query source; equality, hashing and the string form all use both values.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.geometry.ONXPoint
import com.galrotra.search.SearchItem

/**
 * Wrapper around SearchItem.SearchResultItem to facilitate feature query
 */
class SearchResultFeatureQuery(val searchResult: SearchItem.SearchResultItem, override val onxPoint: ONXPoint) : FeatureQuerySource(onxPoint) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultFeatureQuery) return false

        if (searchResult != other.searchResult) return false
        if (onxPoint != other.onxPoint) return false

        return true
    }

    /**
     * Mixes both fields in the same order that equals compares them, so equal queries always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = searchResult.hashCode()
        result = 31 * result + onxPoint.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchResultFeatureQuery(searchResult=$searchResult, onxPoint=$onxPoint)"
    }
}
