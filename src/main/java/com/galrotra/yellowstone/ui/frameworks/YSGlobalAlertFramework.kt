package com.galrotra.yellowstone.ui.frameworks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

/**
 * Shows the head of [viewModel]'s queue: a top alert as a banner along the top of the screen, a
 * middle alert as a dialog; dismissing the dialog dequeues it.
 */
@Composable
fun YSGlobalAlertFramework(viewModel: YSGlobalAlertViewModel) {
    val alerts by viewModel.alerts.collectAsState()
    when (val alert = alerts.firstOrNull()) {
        null -> Unit
        is YSGlobalAlertViewModel.YSTopAlertState -> Box(
            modifier = Modifier.fillMaxWidth().statusBarsPadding(),
            contentAlignment = Alignment.TopCenter,
        ) { alert.content() }
        is YSGlobalAlertViewModel.YSMiddleAlertState -> Dialog(
            onDismissRequest = { viewModel.dequeueCurrentAlert() },
        ) { alert.dialogBody() }
    }
}
