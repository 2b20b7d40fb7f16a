package com.galrotra.backcountry.common.ui.custom.header

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Bookmark
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// Preview surface hosting the sample header.
internal val `lambda-1` = @Composable {
    Surface(color = YellowstoneTheme.colors.backgroundPrimary, content = `lambda-6`)
}

/**
 * Empty menu body, so the sample's overflow menu opens with no entries.
 */
internal val `lambda-2`: @Composable ColumnScope.() -> Unit = {}

internal val `lambda-3` = @Composable {
    Icon(
        imageVector = Icons.Default.MoreVert,
        contentDescription = stringResource(R.string.overflow_menu_description),
        tint = YellowstoneTheme.colors.iconPrimary,
    )
}

internal val `lambda-4` = @Composable {
    // A null description leaves this icon unlabeled for screen readers.
    Icon(Icons.Outlined.Bookmark, contentDescription = null, tint = YellowstoneTheme.colors.iconPrimary)
}

internal val `lambda-5` = @Composable {
    IconButton(onClick = {}, content = `lambda-4`)
}

internal val `lambda-6` = @Composable {
    // All flags are true so one sample shows the close icon and both menu icons.
    val state = BackcountryToolbarHeaderState(
        useCloseIcon = true,
        showSelectorMenuIcon = true,
        showOverflowMenuIcon = true,
    )
    // Fixed strings and no-op callbacks keep the sample independent of app state.
    BackcountryToolbarHeader(
        category = state,
        title = "Title",
        onClickBack = {},
        subtitle = "Subtitle",
        inlineAction = `lambda-5`,
        overflowMenuItems = `lambda-2`,
    )
}
