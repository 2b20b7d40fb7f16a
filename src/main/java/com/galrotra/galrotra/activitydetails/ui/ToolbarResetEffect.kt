/*
 * Resets the toolbar through the view model when the disposable effect that returns this object is
 * disposed.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.runtime.DisposableEffectResult
import com.galrotra.galrotra.toolbar.ToolbarViewModel

class ToolbarResetEffect(
    private val toolbarViewModel: ToolbarViewModel
) : DisposableEffectResult {
    override fun dispose() {
        toolbarViewModel.resetToolbar()
    }
}
