/*
 * Composes the global alert framework around the activity's alert view model, then adds the alert
 * listeners.
 */
package com.galrotra.galrotra

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.alert.ui.GlobalAlertListeners
import com.galrotra.yellowstone.ui.frameworks.YSGlobalAlertFramework

@Composable
internal fun MainActivity.GlobalAlertContent() {
    YSGlobalAlertFramework(viewModel = alertViewModel)

    GlobalAlertListeners()
}
