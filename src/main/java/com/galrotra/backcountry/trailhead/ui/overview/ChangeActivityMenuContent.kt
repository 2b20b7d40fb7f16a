/*
 * Wraps the change-activity menu button in a callable object. It passes the current activity,
 * converted to a map mode, along with the caller's selection callback, visibility state and open
 * action.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.galrotra.backcountry.activitymode.toMapMode
import com.galrotra.backcountry.common.ui.custom.button.BackcountryChangeActivityMenuButton
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.map.MapMode

class ChangeActivityMenuContent(
    private val state: TrailheadOverviewState,
    private val onActivitySelected: (MapMode) -> Unit,
    private val isMenuVisibleState: MutableState<Boolean>,
    private val openChangeActivityMenu: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // When the state has no activity mode, the button gets null rather than a default mode.
        BackcountryChangeActivityMenuButton(
            state.activityMode?.toMapMode(),
            onActivitySelected,
            isMenuVisibleState,
            openChangeActivityMenu,
        )
    }
}
