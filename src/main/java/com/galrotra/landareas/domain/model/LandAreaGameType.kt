package com.galrotra.landareas.domain.model

/** A game species hunted on a land area. */
data class LandAreaGameType(
    val id: String,
    val name: String,
    val slug: String,
)
