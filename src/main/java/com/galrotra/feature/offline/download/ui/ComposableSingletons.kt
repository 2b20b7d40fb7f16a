/*
 * Holds two composable lambdas as object properties, so each access returns the same lambda
 * instance instead of building a new one per composition. One is an error icon for a snackbar and
 * one is a close icon.
 */
package com.galrotra.feature.offline.download.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.components.alert.YSSnackbarIconError
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal object ComposableSingletons {

    /**
     * Delegates entirely to the design system's snackbar error icon.
     */
    val errorIcon: @Composable (() -> Unit) = {
        YSSnackbarIconError()
    }

    /**
     * Sized from the theme's sizing300 token, tinted for a reverse ghost button, and labelled with
     * the close_button string for accessibility.
     */
    val closeIcon: @Composable (() -> Unit) = {
        Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(R.string.close_button),
                modifier = Modifier.size(YellowstoneTheme.sizing.sizing300),
                tint = YellowstoneTheme.colors.buttonIconGhostReverse
            )
    }
}
