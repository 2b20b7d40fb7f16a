/*
 * A Yellowstone-styled wrapper around the Material 3 AlertDialog. The caller passes plain strings
 * for title and message and resource ids for the button labels. Each part is drawn with its own
 * colour, and the dismiss button is added only when dismissText is given.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A Yellowstone-styled alert dialog: [title], an optional [message], a confirm button and, when
 * [dismissText] is given, a dismiss button. Each text has its own colour.
 */
@Composable
fun ONXYellowstoneAlertDialog(
    title: String,
    @StringRes confirmText: Int,
    onConfirmClick: () -> Unit,
    onDismissRequest: () -> Unit,
    message: String? = null,
    titleColor: Color = YellowstoneTheme.colors.textPrimary,
    messageColor: Color = YellowstoneTheme.colors.textPrimary,
    confirmTextColor: Color = YellowstoneTheme.colors.textPrimary,
    @StringRes dismissText: Int? = null,
    dismissTextColor: Color = YellowstoneTheme.colors.textPrimary,
    onDismissClick: () -> Unit = onDismissRequest,
) {
    // onDismissRequest covers taps outside the dialog and back. onDismissClick defaults to the
    // same action, so the dismiss button and an outside tap behave alike unless it is overridden.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        containerColor = YellowstoneTheme.colors.surfaceBase,
        title = { Text(text = title, style = YellowstoneTheme.typography.textTitle5, color = titleColor) },
        text = message?.let {
            { Text(text = it, style = YellowstoneTheme.typography.textBody1, color = messageColor) }
        },
        confirmButton = {
            TextButton(onClick = onConfirmClick) {
                // The confirm label is a string resource id, resolved here, while title and
                // message arrive as ready strings.
                Text(text = stringResource(confirmText), style = YellowstoneTheme.typography.textButton1, color = confirmTextColor)
            }
        },
        dismissButton = dismissText?.let {
            {
                // This lambda is null when dismissText is null, and so is the text lambda when
                // message is null; AlertDialog then leaves out that button or that body.
                TextButton(onClick = onDismissClick) {
                    Text(text = stringResource(it), style = YellowstoneTheme.typography.textButton1, color = dismissTextColor)
                }
            }
        },
    )
}
