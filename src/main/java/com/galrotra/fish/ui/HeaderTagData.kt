/*
 * Closed set of header tags, each fixing its own drawable icon; only Stocked carries data, a
 * preformatted date.
 */
package com.galrotra.fish.ui

import androidx.annotation.DrawableRes

sealed interface HeaderTagData {
    data class Stocked(val stockedFormattedDate: String) : HeaderTagData {
        override val iconRes: Int = R.drawable.ic_fish_hatchery
    }

    data object Trophy : HeaderTagData {
        override val iconRes: Int = R.drawable.ic_trophy
    }

    data object SpecialRegulations : HeaderTagData {
        /**
         * This icon comes from the yellowstone module's resources.
         */
        override val iconRes: Int = com.galrotra.yellowstone.R.drawable.yswarning
    }

    @get:DrawableRes
    val iconRes: Int
}
