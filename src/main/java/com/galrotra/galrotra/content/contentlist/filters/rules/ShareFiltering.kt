package com.galrotra.galrotra.content.contentlist.filters.rules

sealed class ShareFiltering {
    data object NoSharedContent : ShareFiltering()
    /**
     * toSharedByUserFilter always builds this with exactly one author.
     */
    data class SpecificSharedContent(val authors: List<String>) : ShareFiltering()
    data object OnlySharedContent : ShareFiltering()
}
