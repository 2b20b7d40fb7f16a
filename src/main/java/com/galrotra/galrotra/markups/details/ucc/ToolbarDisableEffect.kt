/*
 * Switches off the activity-scoped toolbar drawer for as long as the calling composable stays in
 * composition, and remembers whether it was on beforehand.
 */
package com.galrotra.galrotra.markups.details.ucc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.ui.utils.getActivity

/** While the screen shows, the toolbar's drawer is off; leaving restores it as it was. */
@Composable
fun ToolbarDisableEffect() {
    val activity = LocalContext.current.getActivity() ?: return
    val toolbarViewModel: ToolbarViewModel = viewModel(activity)
    DisposableEffect(toolbarViewModel) {
        // This is read before disabling. If the drawer was already off on entry, disposal leaves
        // it off rather than turning it on.
        val drawerWasEnabled = toolbarViewModel.state.value.isDrawerEnabled
        toolbarViewModel.disableToolbarDrawer()
        onDispose { if (drawerWasEnabled) toolbarViewModel.enableToolbarDrawer() }
    }
}
