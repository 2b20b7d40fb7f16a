/*
 * Hosts app-wide alert listeners by finding the hosting activity and routing the offline download
 * failure alert's enqueue and dequeue requests to the activity-scoped global alert view model.
 */
package com.galrotra.galrotra.alert.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.feature.offline.download.ui.OfflineContentDownloadFailureAlert
import com.galrotra.ui.utils.getActivity
import com.galrotra.yellowstone.ui.frameworks.YSGlobalAlertViewModel

@Composable
internal fun GlobalAlertListeners() {
    val context = LocalContext.current
    // Remembered per context so the lookup reruns only when the context changes; checkNotNull
    // throws IllegalStateException when no activity is found.
    val activity = remember(context) {
        checkNotNull(context.getActivity()) { "Can't find activity" }
    }
    // Scoped to the activity so every screen shares the same alert queue
    val alertViewModel = viewModel<YSGlobalAlertViewModel>(viewModelStoreOwner = activity)

    OfflineContentDownloadFailureAlert(
        onEnqueueAlert = { alertViewModel.enqueueAlert(it) },
        onDequeueAlert = { alertViewModel.dequeueCurrentAlert() },
    )
}
