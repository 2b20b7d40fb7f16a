package com.galrotra.yellowstone.ui.frameworks

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The app-wide queue of alerts, meant to be scoped to the activity so every screen shares it.
 * [YSGlobalAlertFramework] shows the head of the queue until it is dequeued.
 */
class YSGlobalAlertViewModel : ViewModel() {

    /** An alert: a banner at the top of the screen, or a dialog in the middle. */
    sealed class YSAlertState {
        abstract val content: @Composable () -> Unit
    }

    class YSTopAlertState(override val content: @Composable () -> Unit) : YSAlertState()

    class YSMiddleAlertState(val dialogBody: @Composable () -> Unit) : YSAlertState() {
        override val content: @Composable () -> Unit get() = dialogBody
    }

    private val queue = MutableStateFlow<List<YSAlertState>>(emptyList())

    /** The queued alerts; the first is the one shown. */
    val alerts: StateFlow<List<YSAlertState>> = queue.asStateFlow()

    fun enqueueAlert(alert: YSAlertState) {
        queue.update { it + alert }
    }

    /** Removes the alert at the head of the queue, showing the next one if any. */
    fun dequeueCurrentAlert() {
        queue.update { it.drop(1) }
    }
}
