/*
 * Immutable lake summary holding identity, header tags, stats and optional image, guide text,
 * location and bounds; its empty companion lets extensions be declared on LakeInfo.
 */
package com.galrotra.fish.ui.shared

import com.galrotra.fish.domain.Location
import com.galrotra.fish.ui.HeaderTagData
import com.galrotra.fish.ui.Stats
import com.galrotra.geometry.ONXBoundingBox

data class LakeInfo(
    val id: String,
    val name: String,
    val image: String?,
    val headerTags: List<HeaderTagData>,
    val stats: Stats,
    val guideText: String? = null,
    val location: Location? = null,
    val boundingBox: ONXBoundingBox? = null
) {
    companion object
}
