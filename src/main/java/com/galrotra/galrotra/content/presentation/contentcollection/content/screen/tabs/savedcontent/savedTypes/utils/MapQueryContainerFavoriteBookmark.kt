/*
 * Holds a composable lambda as a value, and calling the object runs that lambda in composition.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import androidx.compose.runtime.Composable

class MapQueryContainerFavoriteBookmark(val composable: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        composable()
    }
}
