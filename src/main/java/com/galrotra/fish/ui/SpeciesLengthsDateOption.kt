package com.galrotra.fish.ui

/**
 * Date option for length distribution data.
 * @param year The year as a string
 * @param month The month as a string
 */
data class SpeciesLengthsDateOption(
    val year: String,
    val month: String
)
