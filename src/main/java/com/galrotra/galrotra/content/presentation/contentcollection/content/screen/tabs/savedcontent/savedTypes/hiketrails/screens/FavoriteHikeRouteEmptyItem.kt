/*
 * Shows the empty state for saved hike routes by passing a string resource to the shared
 * FavoritesEmptyItem composable.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.screens

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.FavoritesEmptyItem

@Composable
internal fun FavoriteHikeRouteEmptyItem() {
    // FavoriteSnowRouteEmptyItem passes this same resource, so both lists show identical empty
    // text.
    FavoritesEmptyItem(R.string.collection_empty_trails_message)
}
