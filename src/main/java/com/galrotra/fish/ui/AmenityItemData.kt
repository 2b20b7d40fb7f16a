/*
 * Describes one amenity row, whose shown name comes from displayLabel.
 */
package com.galrotra.fish.ui

import androidx.annotation.DrawableRes

data class AmenityItemData(
    private val text: String,
    @DrawableRes val iconRes: Int,
    val label: String? = null,
    val count: Int? = null,
    val detailText: String? = null,
) {
    /**
     * Without a label, the text before the first colon is trimmed, so " Dock: 3" gives "Dock".
     */
    val displayLabel: String
        get() = label ?: text.substringBefore(':').trim()
}
