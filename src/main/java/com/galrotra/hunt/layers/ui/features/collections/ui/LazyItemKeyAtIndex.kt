package com.galrotra.hunt.layers.ui.features.collections.ui

// Resolves the key of the lazy list item at the given index.
internal class LazyItemKeyAtIndex(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Index must lie within items; lazy lists need unique keys.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
