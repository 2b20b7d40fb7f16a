/*
 * Bundles a fishing-areas section: summary text, resource ids for its list and map actions, and
 * its area items.
 */
package com.galrotra.fish.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FishingAreasData(
    @StringRes val titleRes: Int,
    val spotCount: Int,
    val summaryText: String,
    @DrawableRes val mapImageRes: Int,
    @DrawableRes val viewListIconRes: Int,
    @DrawableRes val exploreMapIconRes: Int,
    @StringRes val viewListTextRes: Int,
    @StringRes val exploreMapTextRes: Int,
    val areas: List<FishingAreaItemData> = emptyList()
)
