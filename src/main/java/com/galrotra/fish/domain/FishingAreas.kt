/*
 * Wraps the list of fishing areas in a single value.
 */
package com.galrotra.fish.domain

data class FishingAreas(
    val areas: List<FishingArea>,
)
