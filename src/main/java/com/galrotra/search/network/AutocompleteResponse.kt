package com.galrotra.search.network

import kotlinx.serialization.Serializable

/** The autocomplete service's answer: its suggestions, best first. */
@Serializable
data class AutocompleteResponse(val result: List<AutocompleteResult> = emptyList()) {

    /** A suggestion: the text to search ([query]), the spans of it that match what was typed, and the place it names. */
    @Serializable
    data class AutocompleteResult(
        val query: String,
        val queryHighlight: List<List<Int>> = emptyList(),
        val about: About? = null,
    )

    /** The place a suggestion names. */
    @Serializable
    data class About(
        val id: String? = null,
        val name: String? = null,
        val description: String? = null,
        val type: String? = null,
        val additionalType: String? = null,
    )
}
