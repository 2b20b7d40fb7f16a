package com.galrotra.galrotra.purchase.upsells.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R

/** Offers a paid membership for a feature the member's tier lacks: upgrade goes on, cancel or outside closes. */
@Composable
fun UpgradeModal(display: UpgradeModalDisplay, modalListener: UpgradeModalListener) {
    AlertDialog(
        onDismissRequest = modalListener::dismissEvent,
        title = { Text(display.title) },
        text = { Text(display.body) },
        confirmButton = { TextButton(onClick = modalListener::confirmEvent) { Text(stringResource(R.string.upgrade_callout)) } },
        dismissButton = { TextButton(onClick = modalListener::dismissEvent) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The modal offering collaboration (shared folders) to a member whose tier lacks it. */
@Composable
fun UpgradeModal(listener: UpgradeModalListener) = UpgradeModal(
    display = UpgradeModalDisplay(
        title = stringResource(R.string.basic_user_unlock_collaborate_with_friends_title, stringResource(R.string.app_name)),
        body = stringResource(R.string.upgrade_callout),
    ),
    modalListener = listener,
)
