/*
 * Shows a dialog on the activity for each AlertDialogState the flow emits, collecting only while
 * the owner's lifecycle is at least the given state.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.utils.AlertDialogState
import com.galrotra.galrotra.utils.showAlertDialog
import kotlinx.coroutines.flow.Flow

class AlertDialogFlowCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<AlertDialogState>,
    private val activity: MainActivity,
) {
    suspend fun collect() {
        // Collection is cancelled when the lifecycle falls below state and restarted when it
        // returns.
        owner.repeatOnLifecycle(state) {
            flow.collect {
                activity.showAlertDialog(it)
            }
        }
    }
}
