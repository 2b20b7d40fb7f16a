package com.galrotra.fish.ui

import androidx.annotation.DrawableRes

/**
 * Raw tag data with text and icon resource ID.
 */
data class SpeciesTagData(
    val text: String,
    @DrawableRes val iconRes: Int,
)
