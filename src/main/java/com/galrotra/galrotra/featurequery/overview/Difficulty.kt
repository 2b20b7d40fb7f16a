/*
 * Carries a difficulty symbol and rating text, plus an expanded flag.
 */
package com.galrotra.galrotra.featurequery.overview

data class Difficulty(
    val symbol: String,
    val rating: String,
    val isExpanded: Boolean
)
