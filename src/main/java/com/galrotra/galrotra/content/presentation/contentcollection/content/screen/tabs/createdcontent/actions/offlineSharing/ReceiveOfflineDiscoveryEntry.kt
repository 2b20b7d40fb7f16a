/*
 * Draws what goes with a nearby receive from the state of the activity's ReceiveOfflineViewModel:
 * a countdown with Stop, an alert when the name is missing, and a dialog leading to the app's
 * settings after a denial. Each part reads its own state field, so any of them can show at the
 * same time. Every way out of a dialog calls the view model's matching handler, and each dialog
 * shows for as long as its flag stays true.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.offlineSharing

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/**
 * While the device looks for a sender nearby: the time left and Stop. It also tells the viewer to add their name
 * (an account without one can't receive while online) and, when the nearby permissions were denied, offers the app's
 * settings.
 */
class ReceiveOfflineDiscoveryEntry : MyContentEntry {
    @Composable
    override fun Content() {
        val activity = LocalActivity.current as ComponentActivity
        val receive: ReceiveOfflineViewModel = viewModel(activity)
        val state by receive.state.collectAsStateWithLifecycle()

        // Zero means no discovery is running, so the row disappears; the countdown moves on as the
        // view model emits new remaining times.
        if (state.remainingServiceMillis > 0) {
            val seconds = state.remainingServiceMillis / 1000
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Shows minutes:seconds, with integer division dropping the part second, e.g.
                // 125900 ms gives 125 s and "2:05".
                Text(stringResource(R.string.my_content_share_nearby_searching, "%d:%02d".format(seconds / 60, seconds % 60)))
                TextButton(onClick = { receive.stopDiscovery() }) { Text(stringResource(R.string.my_content_share_nearby_stop)) }
            }
        }
        // OK and dismissing outside both call missingNameAlertHandled, so the alert closes only
        // when the state's missingName turns false.
        if (state.missingName) {
            AlertDialog(
                onDismissRequest = { receive.missingNameAlertHandled() },
                title = { Text(stringResource(R.string.share_receive_no_name_title)) },
                text = { Text(stringResource(R.string.my_content_share_nearby_no_name)) },
                confirmButton = { TextButton(onClick = { receive.missingNameAlertHandled() }) { Text(stringResource(android.R.string.ok)) } },
            )
        }
        // The settings button first makes the same dismissedSettingsDialog call as Cancel and
        // dismissing outside. It then opens the system app-details screen for this package, where
        // the nearby permissions can be granted by hand.
        if (state.dismissedSettingsDialog) {
            AlertDialog(
                onDismissRequest = { receive.dismissedSettingsDialog() },
                text = { Text(stringResource(R.string.my_content_share_nearby_permissions)) },
                confirmButton = {
                    TextButton(onClick = {
                        receive.dismissedSettingsDialog()
                        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
                    }) { Text(stringResource(R.string.my_content_share_nearby_settings)) }
                },
                dismissButton = { TextButton(onClick = { receive.dismissedSettingsDialog() }) { Text(stringResource(android.R.string.cancel)) } },
            )
        }
    }
}
