package com.galrotra.galrotra

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import kotlinx.coroutines.flow.FlowCollector

/** Applies each [ViewToolbarState] to [mainActivity]'s top bar and drawer; null leaves them as they are. */
internal fun toolbarCollector(mainActivity: MainActivity) = FlowCollector<ViewToolbarState?> { state ->
    state ?: return@FlowCollector
    val toolbar = mainActivity.mainBinding?.topToolbarFrame ?: return@FlowCollector
    toolbar.isVisible = state.isVisible
    toolbar.updateLayoutParams { height = state.heightPx ?: android.view.ViewGroup.LayoutParams.WRAP_CONTENT }
    mainActivity.title = state.lockedTitle ?: state.title ?: mainActivity.getString(R.string.app_name)
    mainActivity.setDrawerState(state.isDrawerEnabled && state.isVisible)
}
