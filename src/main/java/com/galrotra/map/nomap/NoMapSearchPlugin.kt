/*
 * Implements SearchPlugin with each member doing nothing and returning Unit. The pin-selected
 * listener is never stored, so it is never called.
 */
package com.galrotra.map.nomap

import com.galrotra.galrotra.map.plugins.SearchPinDisplay
import com.galrotra.galrotra.map.plugins.SearchPlugin

class NoMapSearchPlugin : SearchPlugin {
    override suspend fun setSearchResultPinSelected(featureId: String, selected: Boolean) = Unit

    override fun setPinSelectedListener(listener: (String?) -> Unit) = Unit

    override fun addSearchResultLayer() = Unit

    override fun clearSearchResultLayer() = Unit

    override fun updateSearchResultPins(results: List<SearchPinDisplay>) = Unit
}
