/*
 * Supplies the ellipsis-menu label for removing a saved snow route, drawing the text through
 * EllipsisMenuText.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.screens

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.EllipsisMenuText

/**
 * The label resource matches FavoriteHikeRouteRemoveFromSavedText, so both route menus read the
 * same.
 */
@Composable
internal fun FavoriteSnowRouteRemoveFromSavedText() = EllipsisMenuText(R.string.remove_from_saved)
