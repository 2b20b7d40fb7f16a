/*
 * Top-level composable lambdas assemble a sample toolbar header from small reusable pieces. The
 * preview surface wraps the sample header in a themed surface. The sample header builds a state
 * with all three flags on and passes the bookmark button and an empty overflow block to the header
 * composable.
 */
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
internal val headerPreviewSurface = @Composable {
    // sampleToolbarHeader is declared further down, but it is only read when this lambda runs, not
    // when the property is initialized.
    Surface(color = YellowstoneTheme.colors.backgroundPrimary, content = sampleToolbarHeader)
}

/**
 * Emits nothing, so the sample's overflow menu has no entries.
 */
internal val emptyOverflowMenuItems: @Composable ColumnScope.() -> Unit = {}

internal val overflowMenuIcon = @Composable {
    // The description comes from a string resource so the overflow icon has a localized
    // accessibility label.
    Icon(
        imageVector = Icons.Default.MoreVert,
        contentDescription = stringResource(R.string.overflow_menu_description),
        tint = YellowstoneTheme.colors.iconPrimary,
    )
}

internal val bookmarkIcon = @Composable {
    Icon(Icons.Outlined.Bookmark, contentDescription = null, tint = YellowstoneTheme.colors.iconPrimary)
}

internal val bookmarkIconButton = @Composable {
    // The click handler is a no-op because this button exists only for display.
    IconButton(onClick = {}, content = bookmarkIcon)
}

internal val sampleToolbarHeader = @Composable {
    // Every flag is true, so the sample exercises each optional icon.
    val state = BackcountryToolbarHeaderState(
        useCloseIcon = true,
        showSelectorMenuIcon = true,
        showOverflowMenuIcon = true,
    )
    // Title and subtitle are fixed strings, and the back click does nothing.
    BackcountryToolbarHeader(
        category = state,
        title = "Title",
        onClickBack = {},
        subtitle = "Subtitle",
        inlineAction = bookmarkIconButton,
        overflowMenuItems = emptyOverflowMenuItems,
    )
}
