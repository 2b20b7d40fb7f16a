/*
 * Describes one fishing area for display; only id, name and description must be given, and the
 * rest default to null, false or empty lists.
 */
package com.galrotra.fish.ui

import com.galrotra.fish.FishingAreaId

data class FishingAreaItemData(
    val id: FishingAreaId,
    val name: String?,
    val description: String?,
    val areaNumber: Int? = null,
    val mapThumbnailUrl: String? = null,
    val isBookmarked: Boolean = false,
    val species: List<String> = emptyList(),
    val structure: List<String> = emptyList(),
    val lakeBottom: List<String> = emptyList(),
    val vegetation: List<String> = emptyList()
)
