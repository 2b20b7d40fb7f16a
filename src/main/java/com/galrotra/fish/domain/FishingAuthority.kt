/*
 * Describes a fishing authority by id, with an optional name, description, regulations URL, logo
 * URL and state.
 */
package com.galrotra.fish.domain

data class FishingAuthority(
    val id: String,
    val name: String?,
    val description: String?,
    val fishingRegulationsUrl: String?,
    val logoUrl: String?,
    val state: State?,
)
