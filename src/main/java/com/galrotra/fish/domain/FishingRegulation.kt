/*
 * Immutable record of one fishing regulation, with every field nullable.
 */
package com.galrotra.fish.domain

import kotlinx.datetime.Instant

public data class FishingRegulation(
    val id: String?,
    val header: String?,
    val summary: String?,
    val fishingAuthority: FishingAuthority?,
    val createdAt: Instant?,
)
