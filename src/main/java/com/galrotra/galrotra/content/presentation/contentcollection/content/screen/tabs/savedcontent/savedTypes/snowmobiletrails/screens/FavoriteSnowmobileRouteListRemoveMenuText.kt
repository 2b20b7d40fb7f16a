/*
 * Renders the remove-from-saved label for an ellipsis menu through the shared EllipsisMenuText,
 * and invoke lets callers write the object name as a composable call.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails.screens

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.EllipsisMenuText

object FavoriteSnowmobileRouteListRemoveMenuText {
    @Composable
    operator fun invoke() {
        EllipsisMenuText(R.string.remove_from_saved)
    }
}
