/*
 * Pairs title and see-more string resources with plain body text.
 */
package com.galrotra.fish.ui

import androidx.annotation.StringRes

data class FisheryInfoData(
    @StringRes val titleRes: Int,
    val text: String,
    @StringRes val seeMoreTextRes: Int
)
