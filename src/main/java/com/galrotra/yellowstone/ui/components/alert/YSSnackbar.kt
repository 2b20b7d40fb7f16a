/*
 * Draws a Compose snackbar in the Yellowstone theme and provides an error icon for its prefix
 * slot. YSSnackbar sets the reverse text colour as LocalContentColor for everything inside it.
 * Icons and buttons passed as prefix or dismissAction therefore take that colour unless they set
 * their own, as YSSnackbarIconError does with its tint.
 */
package com.galrotra.yellowstone.ui.components.alert

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.galrotra.yellowstone.ui.icons.YSIcons
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * ## YSSnackbar
 * A dark bar with an optional leading [prefix] (usually an icon), the message [text] and an
 * optional trailing [dismissAction]. Content inside is drawn in the reverse text colour.
 */
@Composable
fun YSSnackbar(
    text: String,
    modifier: Modifier = Modifier,
    prefix: (@Composable () -> Unit)? = null,
    dismissAction: (@Composable () -> Unit)? = null,
) {
    // This provider colours the slot content. The Text below also sets the same colour explicitly.
    CompositionLocalProvider(LocalContentColor provides YellowstoneTheme.colors.textReverse) {
        // Modifier order sets the layout. The first padding leaves a margin outside the bar, the
        // clip and background draw the rounded dark surface, and the last padding places the
        // content inside that surface.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(YellowstoneTheme.spacing.spacing200)
                .clip(RoundedCornerShape(YellowstoneTheme.radii.radius150))
                .background(YellowstoneTheme.colors.surfaceReverse)
                .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing150),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The end padding is added only when a prefix exists, so without one the text starts
            // at the inner padding.
            if (prefix != null) {
                Box(modifier = Modifier.padding(end = YellowstoneTheme.spacing.spacing150)) { prefix() }
            }
            // weight(1f) gives the text all width left after the prefix and dismiss action are
            // measured. The action stays at its own size and is pushed to the end edge, and long
            // text wraps instead.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = YellowstoneTheme.typography.textBody2,
                color = YellowstoneTheme.colors.textReverse,
            )
            // Drawn with no wrapper or spacing, so the action brings its own padding.
            dismissAction?.invoke()
        }
    }
}

/** The error icon shown as a [YSSnackbar] prefix. */
@Composable
fun YSSnackbarIconError(modifier: Modifier = Modifier) {
    // A null contentDescription makes the icon decorative, so screen readers skip it.
    Icon(
        imageVector = YSIcons.ErrorSmall24,
        contentDescription = null,
        modifier = modifier.size(YellowstoneTheme.sizing.sizing300),
        tint = YellowstoneTheme.colors.snackbarIconError,
    )
}
