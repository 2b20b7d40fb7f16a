package com.galrotra.hunt.layers.ui.features.collections.ui

// Resolves the content type of the item at the given index.
class ItemContentTypeLookup(
    val contentType: (Any?) -> Any?,
    val items: List<*>,
) : (Int) -> Any? {
    /**
     * Throws if index is outside items; contentType sees the item, not its index.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
