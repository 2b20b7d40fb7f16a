package com.galrotra.hunt.layers.ui.features.collections.ui

// Resolves the key of the item at the given index.
class ItemKeyLookup(
    val key: (Any?) -> Any,
    val items: List<*>,
) : (Int) -> Any {
    /**
     * Throws if index is outside items; key sees the item, never the index.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
