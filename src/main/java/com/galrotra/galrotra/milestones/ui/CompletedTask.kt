package com.galrotra.galrotra.milestones.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.components.alert.YSSnackbar

/** The top banner of a checklist task done (or the whole milestone): [message], tappable when [onClick] is given, closed by [onDismiss]. */
@Composable
fun CompletedTask(
    message: String,
    onClick: (() -> Unit)?,
    showDismiss: Boolean,
    onDismiss: () -> Unit,
) {
    YSSnackbar(
        text = message,
        modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
        dismissAction = if (showDismiss) {
            { IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, stringResource(R.string.milestone_banner_dismiss)) } }
        } else null,
    )
}
