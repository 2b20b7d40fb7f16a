/*
 * Shows the empty state for saved snow routes by passing a string resource to the shared
 * FavoritesEmptyItem composable.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.screens

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.FavoritesEmptyItem

@Composable
internal fun FavoriteSnowRouteEmptyItem() {
    // This reuses the trails message also passed by FavoriteHikeRouteEmptyItem, so both lists show
    // identical text.
    FavoritesEmptyItem(R.string.collection_empty_trails_message)
}
