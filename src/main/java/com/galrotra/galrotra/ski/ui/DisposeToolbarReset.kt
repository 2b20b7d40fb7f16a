/*
 * Builds a DisposableEffect result that calls resetToolbar on the given toolbar view model when
 * the effect is disposed.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.runtime.DisposableEffectResult
import com.galrotra.galrotra.toolbar.ToolbarViewModel

private fun disposeToolbarReset(toolbarViewModel: ToolbarViewModel): DisposableEffectResult = object : DisposableEffectResult {
    override fun dispose() {
        toolbarViewModel.resetToolbar()
    }
}
