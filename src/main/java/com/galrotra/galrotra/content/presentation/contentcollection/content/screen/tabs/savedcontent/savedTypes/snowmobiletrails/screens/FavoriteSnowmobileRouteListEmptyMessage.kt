/*
 * Shows the saved-trails empty state by handing the collection_empty_trails_message string
 * resource to the shared FavoritesEmptyItem, and invoke lets callers use the object like a
 * composable function.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails.screens

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.FavoritesEmptyItem

object FavoriteSnowmobileRouteListEmptyMessage {
    @Composable
    operator fun invoke() {
        FavoritesEmptyItem(R.string.collection_empty_trails_message)
    }
}
