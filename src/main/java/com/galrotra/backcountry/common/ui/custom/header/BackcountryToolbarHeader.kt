/*
 * Draws a card header as one row: a leading icon button, a title column that takes the free width,
 * then an optional inline action and optional overflow menu. The state object picks which icon
 * leads and whether the menu shows. The menu's open flag is local to this composable.
 */
package com.galrotra.backcountry.common.ui.custom.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A backcountry card's header: back (or, per [category], close: [onClickBack]), [title] and [subtitle], an
 * [inlineAction], and the overflow menu whose entries [overflowMenuItems] draws (when [category] shows it).
 */
@Composable
internal fun BackcountryToolbarHeader(
    category: BackcountryToolbarHeaderState,
    title: String,
    onClickBack: () -> Unit,
    subtitle: String? = null,
    inlineAction: (@Composable () -> Unit)? = null,
    overflowMenuItems: @Composable ColumnScope.() -> Unit = {},
) {
    // The flag survives recompositions but not the header leaving composition, so a re-shown
    // header starts with its menu closed.
    var menuOpen by remember { mutableStateOf(false) }
    // Padding goes on the whole row, so the icons and title share one inset.
    Row(Modifier.fillMaxWidth().padding(YellowstoneTheme.spacing.spacing100), verticalAlignment = Alignment.CenterVertically) {
        // Both icons run the same onClickBack, so close and back differ only in look and spoken
        // description.
        IconButton(onClick = onClickBack) {
            // The icon and its description are chosen from the same flag, so they always agree.
            Icon(
                if (category.useCloseIcon) Icons.Filled.Close else Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(if (category.useCloseIcon) R.string.header_close_description else R.string.header_back_description),
                tint = YellowstoneTheme.colors.iconPrimary,
            )
        }
        // Weight 1f gives the title column all width left after the icons, which pushes the action
        // and menu to the row's end.
        Column(Modifier.weight(1f)) {
            Text(title, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
            // Without a subtitle the column holds only the title.
            subtitle?.let { Text(it, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textMetadata1) }
        }
        // The inline action sits between the title and the overflow icon.
        inlineAction?.invoke()
        // When the menu is hidden, overflowMenuItems is never composed.
        if (category.showOverflowMenuIcon) {
            Box {
                // The tap only opens the menu. Closing happens through the dropdown's dismiss
                // request.
                IconButton(onClick = { menuOpen = true }) {
                    Icon(Icons.Filled.MoreVert, stringResource(R.string.overflow_menu_description), tint = YellowstoneTheme.colors.iconPrimary)
                }
                // The Box anchors the dropdown to the overflow icon.
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }, content = overflowMenuItems)
            }
        }
    }
}
