/*
 * Draws a collection's show or hide toggle icon, tinted with the primary icon color: when
 * allContentsHidden is true it uses the show drawable, otherwise the hide drawable.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.ContentCollectionDisplay
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun ShowHideIconContent(
    display: ContentCollectionDisplay,
    showHideRes: Int,
) {
    // The description wraps the caller's showHideRes text in collections_cd_show_hide, so the
    // caller must pick a showHideRes that matches allContentsHidden.
    Icon(
        painter = painterResource(if (display.allContentsHidden) UiR.drawable.ic_onx_show else UiR.drawable.ic_onx_hide),
        contentDescription = stringResource(R.string.collections_cd_show_hide, stringResource(showHideRes)),
        tint = YellowstoneTheme.colors.iconPrimary,
    )
}
