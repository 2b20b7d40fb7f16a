package com.galrotra.galrotra.ski.ui.route

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galrotra.backcountry.ski.ui.custom.tile.CesTile

// Content of the CES tile item in the terrain section list.
internal fun terrainSectionCesItem(
    cesRating: Int,
    isBasicUser: Boolean,
    onAboutCesClicked: (Int) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    CesTile(cesRating = cesRating, showLock = isBasicUser, onAboutCesClicked = { onAboutCesClicked(cesRating) })
}
