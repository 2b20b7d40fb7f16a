/*
 * Starts receiving content from a sender nearby. On tap it checks the requiredPermissions of the
 * activity's ReceiveOfflineViewModel: when all are granted it calls shareRequested with whether
 * the device is online. Otherwise it asks for the missing ones and reports the result as a request
 * or a denial. The button is off while the state's disablePrimaryButton is set.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.offlineSharing

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/**
 * The receive-nearby button ("Share nearby", as the sender's instructions name it): asks for the nearby permissions
 * where they are missing, then has the activity's [ReceiveOfflineViewModel] look for a sender nearby.
 */
class ReceiveOfflineButtonEntry : MyContentEntry {
    @Composable
    override fun Content() {
        val activity = LocalActivity.current as ComponentActivity
        val receive: ReceiveOfflineViewModel = viewModel(activity)
        val state by receive.state.collectAsStateWithLifecycle()
        // A lambda, so connectivity is read at tap or result time and not at composition; a host
        // that is not MainActivity, or null connectivityUtils, counts as offline.
        val online = { (activity as? MainActivity)?.connectivityUtils?.online == true }
        // Sharing goes ahead only when every asked permission comes back granted, and one refusal
        // calls nearbyPermissionDenied; an empty result map also passes, as all is true on an
        // empty map.
        val permissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.values.all { it }) receive.shareRequested(online()) else receive.nearbyPermissionDenied()
        }
        TextButton(
            enabled = !state.disablePrimaryButton,
            onClick = {
                val missing = receive.requiredPermissions.filter {
                    // Only permissions not yet granted are asked for, so after a partial grant a
                    // second tap asks just for the rest.
                    ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
                }
                if (missing.isEmpty()) receive.shareRequested(online()) else permissions.launch(missing.toTypedArray())
            },
        ) { Text(stringResource(R.string.my_content_share_nearby)) }
    }
}
