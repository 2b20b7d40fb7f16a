/*
 * Hosts the recent-imagery date label composable and wires its callbacks to view models reached
 * through the bottom-navigation fragment. The basemap-selection callback launches a coroutine in
 * the fragment's lifecycle scope and runs the vertical-specific choice on the main dispatcher. The
 * other callbacks call view models directly.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.basemaps.imagery.RecentImageryDateLabelState
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.ui.widget.imagery.RecentImageryDateLabelComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentImageryDateLabelContent(
    private val state: RecentImageryDateLabelState,
    private val fragment: BottomNavigationFragment,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainCoroutineDispatcher: CoroutineDispatcher
) {

    @Composable
    fun Content() {
        // Panning calls updateRecentImageryTileset with true when it starts and false when it
        // stops.
        RecentImageryDateLabelComponent(
            state = state,
            showBasemapSelection = {
                fragment.lifecycleScope.launch(ioDispatcher) {
                    withContext(mainCoroutineDispatcher) {
                        // This is the first branch passed to handleVerticalSpecificBehavior, and
                        // it reads the terrain 3D value when it runs, not at composition.
                        val oldBasemapLogic: () -> Unit = {
                            fragment.basemapSelectionViewModel.showBasemapSelectionCard(isMapModeVisible = true, isTerrain3DModeOn = fragment.mapViewModel.terrain3d.value)
                        }
                        // The last three branches are identical, and each requests the combined
                        // basemap layers selection.
                        handleVerticalSpecificBehavior(
                            oldBasemapLogic,
                            { fragment.mainActivityViewModel.requestCombinedBasemapLayersSelection() },
                            { fragment.mainActivityViewModel.requestCombinedBasemapLayersSelection() },
                            { fragment.mainActivityViewModel.requestCombinedBasemapLayersSelection() }
                        )
                    }
                }
            },
            showRecentImageryDateList = { fragment.recentImageryDateListViewModel.showRecentImageryDateListBottomSheet(true) },
            onUserPanMap = { fragment.recentImageryDateLabelViewModel.updateRecentImageryTileset(true) },
            onUserStopPanMap = { fragment.recentImageryDateLabelViewModel.updateRecentImageryTileset(false) },
        )
    }
}
