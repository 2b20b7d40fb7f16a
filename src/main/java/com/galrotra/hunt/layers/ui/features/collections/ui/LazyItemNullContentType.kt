package com.galrotra.hunt.layers.ui.features.collections.ui

// Default content type for lazy list items: none.
internal object LazyItemNullContentType : (Any?) -> Nothing? {
    /**
     * Every item gets null, so all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
