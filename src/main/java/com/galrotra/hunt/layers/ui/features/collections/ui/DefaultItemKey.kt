package com.galrotra.hunt.layers.ui.features.collections.ui

// Default per-item content type: every item maps to null.
object DefaultItemKey : (Any?) -> Nothing? {
    /**
     * Returns null whatever the item, so every item gets the same result.
     */
    override fun invoke(item: Any?): Nothing? = null
}
