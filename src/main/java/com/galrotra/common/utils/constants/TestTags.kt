/*
 * Builds species chip test tags by prefixing the unchanged species name.
 */
package com.galrotra.common.utils.constants

fun speciesChipTestTag(speciesName: String): String = "SpeciesChip$speciesName"
