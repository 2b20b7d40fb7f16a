/*
 * Shows each non-null Int from the flow as a long toast, treating it as a string resource id, and
 * keeps at most one toast on screen by cancelling the fragment's current one first.
 */
package com.galrotra.galrotra.layers.simple

import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentToastCollector(
    private val scope: CoroutineScope,
    private val fragment: CombinedBasemapLayersFragment,
    private val composeView: ComposeView,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Cancelling before the null check lets a null emission simply dismiss the visible toast.
        fragment.currentToast?.cancel()
        if (value != null) {
            fragment.currentToast =
                Toast.makeText(
                    composeView.context,
                    value,
                    Toast.LENGTH_LONG
                )
            fragment.currentToast?.show()
        }
    }
}
