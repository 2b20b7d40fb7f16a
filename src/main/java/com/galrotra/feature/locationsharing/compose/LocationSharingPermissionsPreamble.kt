/*
 * Renders a two-button alert dialog from a PermissionsPreambleContent. It resolves the four string
 * resources and passes the continue and cancel callbacks to the primary and secondary buttons.
 */
package com.galrotra.feature.locationsharing.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.ui.compose.customcomposables.CommonYSAlertDialog

@Composable
internal fun LocationSharingPermissionsPreamble(
    content: PermissionsPreambleContent,
    onPermissionsPreambleContinue: () -> Unit,
    onPermissionsPreambleCancel: () -> Unit
) {
    // Every resource id must name an existing string, since stringResource throws for an unknown
    // id.
    CommonYSAlertDialog(
        title = stringResource(content.titleRes),
        message = stringResource(content.messageRes),
        primaryButtonText = stringResource(content.confirmTextRes),
        onPrimaryAction = onPermissionsPreambleContinue,
        secondaryButtonText = stringResource(content.dismissTextRes),
        onSecondaryAction = onPermissionsPreambleCancel
    )
}
