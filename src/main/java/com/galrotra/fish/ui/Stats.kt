package com.galrotra.fish.ui

/**
 * The overview's lake statistics, shown in this order: max depth, size, clarity.
 */
data class Stats(
    val maxDepth: MetadataStatData.MaxDepth,
    val size: MetadataStatData.Size,
    val clarity: MetadataStatData.Clarity,
) {
    val items: List<MetadataStatData> get() = listOf(maxDepth, size, clarity)

    val lastIndex: Int get() = items.lastIndex

    inline fun forEachIndexed(action: (index: Int, stat: MetadataStatData) -> Unit) = items.forEachIndexed(action)
}
