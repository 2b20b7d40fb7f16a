/*
 * Composable callable that runs the favorite bookmark content when one was supplied and draws
 * nothing when it is null.
 */
package com.galrotra.galrotra.featurequery

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.MapQueryContainerFavoriteBookmark

private class BookmarkContent(
    private val bookmark: MapQueryContainerFavoriteBookmark?,
) {
    @Composable
    operator fun invoke() {
        bookmark?.invoke()
    }
}
