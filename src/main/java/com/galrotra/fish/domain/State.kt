package com.galrotra.fish.domain

/**
 * The state a fishing authority belongs to, e.g. name "Minnesota", abbreviation "MN".
 */
data class State(
    val name: String?,
    val abbreviation: String?,
)
