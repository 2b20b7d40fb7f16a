package com.galrotra.search.compose.ui

// Default content type for list items: none.
object DefaultContentTypeLambda: Function1<Any?, Nothing?> {
    /**
     * Returns null for every input, including a null item.
     */
    override fun invoke(item: Any?): Nothing? = null
}
