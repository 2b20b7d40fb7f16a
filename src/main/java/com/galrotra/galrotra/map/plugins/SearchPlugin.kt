package com.galrotra.galrotra.map.plugins

import com.galrotra.map.plugins.MapPlugin

/** The search results' pins on the map. */
interface SearchPlugin : MapPlugin {
    fun addSearchResultLayer()
    fun clearSearchResultLayer()
    fun updateSearchResultPins(results: List<SearchPinDisplay>)
    /** The listener gets the tapped pin's feature id, or null for a tap beside the pins. */
    fun setPinSelectedListener(listener: (String?) -> Unit)
    suspend fun setSearchResultPinSelected(featureId: String, selected: Boolean)
}
