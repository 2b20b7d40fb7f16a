package com.galrotra.galrotra.landareas

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Model representing land area metadata for display.
 * Holds name, ownership, types, species, and notes.
 */
data class LandAreaMetadataDisplay(
    val name: String = "",
    val ownership: LandAreasOwnershipType? = null,
    val landTypes: ImmutableList<LandAreasLandType> = persistentListOf(),
    val species: ImmutableList<LandAreasSpecies> = persistentListOf(),
    val notes: String = ""
)
