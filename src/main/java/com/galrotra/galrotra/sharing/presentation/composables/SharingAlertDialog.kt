/*
 * Shows a themed Material alert dialog whose title, description and button labels come from string
 * resource ids in a SharingAlertConfig. The confirm button calls confirm. The optional dismiss
 * button, a back press and an outside tap all call dismiss.
 */
package com.galrotra.galrotra.sharing.presentation.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The dialog keeps no visibility state of its own, so it stays on screen until the caller stops
 * composing it, usually from inside confirm or dismiss.
 */
@Composable
fun SharingAlertDialog(
    config: SharingAlertConfig,
    confirm: () -> Unit,
    dismiss: () -> Unit,
) {
    // Wrapping in YellowstoneTheme with verticalColors sets the theme that the YellowstoneTheme
    // lookups below read from.
    YellowstoneTheme(colors = verticalColors) {
        // The description gets one format argument: the resolved descriptionArgument string, or an
        // empty string when that id is null. The width of 92% of the parent only applies because
        // usePlatformDefaultWidth is false.
        AlertDialog(
            onDismissRequest = dismiss,
            confirmButton = {
                TextButton(onClick = confirm) {
                    Text(
                        text = stringResource(config.confirmButton),
                        color = YellowstoneTheme.colors.brandPrimary,
                        style = YellowstoneTheme.typography.textTitle4
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth(0.92f),
            dismissButton = {
                config.dismissButton?.let {
                    // This button is composed only when config.dismissButton is non-null.
                    TextButton(onClick = dismiss) {
                        Text(
                            text = stringResource(it),
                            color = YellowstoneTheme.colors.textTertiary,
                            style = YellowstoneTheme.typography.textTitle4
                        )
                    }
                }
            },
            title = {
                Text(
                    text = stringResource(config.title),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textTitle3
                )
            },
            text = {
                Text(
                    text = stringResource(config.description, config.descriptionArgument?.let { stringResource(it) } ?: ""),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textBody1
                )
            },
            shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing150),
            backgroundColor = YellowstoneTheme.colors.surfaceBase,
            contentColor = YellowstoneTheme.colors.surfacePrimary,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        )
    }
}
