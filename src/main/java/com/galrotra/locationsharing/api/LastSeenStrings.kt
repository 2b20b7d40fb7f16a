/*
 * Holds localized words and two DateTimeFormatter patterns that LastSeenFormatter assembles into
 * last-seen phrases.
 */
package com.galrotra.locationsharing.api

data class LastSeenStrings(
    val now: String,
    val lastSeen: String,
    val hour: String,
    val minute: String,
    val minutes: String,
    val hours: String,
    val ago: String,
    val at: String,
    val absolutePrefixFormat: String,
    val absolutePostfixFormat: String
)
