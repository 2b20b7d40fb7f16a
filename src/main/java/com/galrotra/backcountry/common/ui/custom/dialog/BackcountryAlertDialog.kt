/*
 * Wraps Material's AlertDialog in the design system's surface, type and colors, and fills its
 * slots only for the texts that are given.
 */
package com.galrotra.backcountry.common.ui.custom.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The backcountry cards' alert: [title], an optional [message], a confirm button and, when
 * [dismissText] is given, a dismiss button; a tap outside or back dismisses it.
 */
@Composable
fun BackcountryAlertDialog(
    title: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    message: String? = null,
    dismissText: String? = null,
) {
    // A null message leaves the text slot empty, so there is no body. Without dismissText there is
    // no dismiss button, but onDismiss still runs on an outside tap or back.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        containerColor = YellowstoneTheme.colors.surfaceBase,
        title = { Text(title, style = YellowstoneTheme.typography.textTitle5, color = YellowstoneTheme.colors.textPrimary) },
        text = message?.let { { Text(it, style = YellowstoneTheme.typography.textBody1, color = YellowstoneTheme.colors.textPrimary) } },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // The confirm and dismiss labels share one style and color, so the two buttons
                // differ only by their text.
                Text(confirmText, style = YellowstoneTheme.typography.textButton1, color = YellowstoneTheme.colors.textPrimary)
            }
        },
        dismissButton = dismissText?.let {
            { TextButton(onClick = onDismiss) { Text(it, style = YellowstoneTheme.typography.textButton1, color = YellowstoneTheme.colors.textPrimary) } }
        },
    )
}
