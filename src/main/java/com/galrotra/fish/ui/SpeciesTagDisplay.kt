package com.galrotra.fish.ui

import androidx.annotation.DrawableRes

/**
 * UI-ready species tag with text and icon.
 */
data class SpeciesTagDisplay(
    val text: String,
    @DrawableRes val iconRes: Int
)
