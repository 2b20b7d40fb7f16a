/*
 * Summary of one lake for display, with most details nullable.
 */
package com.galrotra.fish.domain

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.fish.FishSpecies
import com.galrotra.geometry.ONXBoundingBox

public data class LakePreview(
    val id: String,
    val name: String?,
    val area: SquareArea?,
    val location: Location?,
    val maxDepth: Distance?,
    val attributes: List<WaterbodyAttribute>,
    val latestFishSurveyYear: Int?,
    val trophyFish: List<FishSpecies>,
    val lakePhoto: String?,
    val numberOfGuidedAreas: Int,
    val boundingBox: ONXBoundingBox?
) {
    /**
     * Computed once at construction from attributes; as a body property it is left out of equals,
     * hashCode, toString and the copy parameters.
     */
    val hasSpecialRegulations: Boolean = attributes.contains(WaterbodyAttribute.SPECIAL_FISHING_REGULATIONS)

    /**
     * Empty companion so extension functions can be declared on LakePreview.Companion.
     */
    companion object
}
