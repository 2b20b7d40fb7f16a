package com.galrotra.hunt.layers.ui.features.collections.ui

// Default per-item content type: every item maps to null.
object DefaultItemContentType : (Any?) -> Nothing? {
    /**
     * Returns null whatever the item, so all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
