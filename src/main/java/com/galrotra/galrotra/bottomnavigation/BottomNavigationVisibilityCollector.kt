/*
 * Shows or hides the bottom navigation root to match each full map state emitted.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.core.view.isVisible
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class BottomNavigationVisibilityCollector(
    private val scope: CoroutineScope,
    private val fragment: BottomNavigationFragment
) : FlowCollector<ToolbarViewModel.FullMapData> {
    override suspend fun emit(value: ToolbarViewModel.FullMapData) {
        // When viewBinding is null, the safe calls skip the update, so the emission does nothing.
        fragment.viewBinding?.bottomNavigationRoot?.isVisible = value.isBottomNavigationVisible
    }
}
