/*
 * Shows a confirmation alert for removing a download, filling the shared BackcountryAlertDialog's
 * title, message and both button labels from string resources.
 */
package com.galrotra.backcountry.common.ui.custom.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R

@Composable
fun BackcountryRemoveDownloadDialog(
    removeDownload: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // removeDownload is passed straight through as onConfirm, so this wrapper never calls
    // onDismiss itself after a removal.
    BackcountryAlertDialog(
        title = stringResource(R.string.dialog_remove_download_title),
        confirmText = stringResource(R.string.dialog_remove_download_confirm_button),
        onConfirm = removeDownload,
        onDismiss = onDismiss,
        modifier = modifier,
        message = stringResource(R.string.dialog_remove_download_message),
        dismissText = stringResource(R.string.dialog_remove_download_dismiss_button)
    )
}
