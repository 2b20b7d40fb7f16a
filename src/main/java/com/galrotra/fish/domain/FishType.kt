/*
 * Describes a fish species by a required id, with an optional name, slug and image URL.
 */
package com.galrotra.fish.domain

data class FishType(
    val id: String,
    val name: String?,
    val slug: String?,
    val imageUrl: String?,
)
