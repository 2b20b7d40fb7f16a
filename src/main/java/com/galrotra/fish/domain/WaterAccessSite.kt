/*
 * Identifies an access site by a required id and optional name.
 */
package com.galrotra.fish.domain

data class WaterAccessSite(
    val id: String,
    val name: String?,
)
