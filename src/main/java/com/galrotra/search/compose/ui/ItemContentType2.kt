package com.galrotra.search.compose.ui

/**
 * Maps a list index to the content type of the item at that index.
 */
class ItemContentType2(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * The index must be within items, or the lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
