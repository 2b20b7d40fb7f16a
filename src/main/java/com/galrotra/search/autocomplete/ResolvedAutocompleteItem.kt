/*
 * Holds one resolved autocomplete entry, in which richPlaceId, point, type and about may each be
 * null.
 */
package com.galrotra.search.autocomplete

import com.galrotra.geometry.ONXPoint
import com.galrotra.search.About

data class ResolvedAutocompleteItem(
    val id: String,
    val richPlaceId: String?,
    val name: String,
    val point: ONXPoint?,
    val type: String?,
    val about: About?
)
