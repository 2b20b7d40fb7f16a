package com.galrotra.galrotra.content.contentlist.filters.rules

sealed class ShareFiltering {
    data object NoSharedContent : ShareFiltering()
    /**
     * toSharedByUserFilter always builds this with exactly one author.
     */
    data class SpecificSharedContent(val authors: List<String>) : ShareFiltering()
    data object OnlySharedContent : ShareFiltering()
}

/** [filtering] when it names the authors whose content is shown, else null. */
fun takeIfSpecificSharedContent(filtering: ShareFiltering): ShareFiltering.SpecificSharedContent? =
    filtering as? ShareFiltering.SpecificSharedContent

/** Whether the filter lets through the content of every sharing author rather than a single one. */
fun isAllSharedAuthors(filtering: ShareFiltering.SpecificSharedContent): Boolean = filtering.authors.size != 1
