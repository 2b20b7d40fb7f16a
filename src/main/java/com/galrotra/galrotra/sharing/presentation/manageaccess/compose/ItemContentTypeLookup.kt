package com.galrotra.galrotra.sharing.presentation.manageaccess.compose

/** Resolves the content type of the item at a given index of [items]. */
class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
