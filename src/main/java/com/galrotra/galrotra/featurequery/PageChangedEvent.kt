/*
 * Describes a tab page change, and both selection flags default to false.
 */
package com.galrotra.galrotra.featurequery

data class PageChangedEvent(
    val currentTabTitle: String,
    val userInitiated: Boolean = false,
    val tabSelectedWithSwipe: Boolean = false,
)
