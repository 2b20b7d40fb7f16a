package com.galrotra.hunt.layers.ui.features.collections.ui

// Resolves the content type of the lazy list item at the given index.
internal class LazyItemContentTypeAtIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Index must lie within items; a null content type is allowed.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
