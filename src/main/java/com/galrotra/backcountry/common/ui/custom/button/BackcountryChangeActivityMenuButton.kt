/*
 * Defines the three activities whose routes a place can list and a label for each map mode. It
 * also draws a ghost button that opens a dropdown of those activities. The caller owns the menu's
 * visibility state, which the button sets to open the menu and the menu clears to close it.
 */
package com.galrotra.backcountry.common.ui.custom.button

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.map.MapMode
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle

/** The backcountry activities a place's routes can be listed for, as map modes. */
val backcountryRouteModes = listOf(MapMode.DIRT, MapMode.MTB, MapMode.SNOW)

/** The activity's name. */
fun MapMode.activityLabelRes(): Int = when (this) {
    // Only MTB, SNOW and CLIMB have their own labels. Every other mode, DIRT included, is labeled
    // as hiking.
    MapMode.MTB -> R.string.activity_mode_mtb
    MapMode.SNOW -> R.string.activity_mode_ski_tour
    MapMode.CLIMB -> R.string.activity_mode_climb
    else -> R.string.activity_mode_hike
}

/**
 * A button showing the current activity ([currentMode]); a tap ([openChangeActivityMenu]) opens the menu whose visibility
 * [isMenuVisibleState] holds, and choosing an activity there hands it to [onActivitySelected].
 */
@Composable
fun BackcountryChangeActivityMenuButton(
    currentMode: MapMode?,
    onActivitySelected: (MapMode) -> Unit,
    isMenuVisibleState: MutableState<Boolean>,
    openChangeActivityMenu: () -> Unit,
) {
    // The Box anchors the dropdown to the button's position.
    Box {
        // A null mode shows the generic "change activity" label. The caller's
        // openChangeActivityMenu runs before the menu is made visible.
        YSButtonGhost(
            text = stringResource(currentMode?.activityLabelRes() ?: R.string.change_activity),
            onClick = {
                openChangeActivityMenu()
                isMenuVisibleState.value = true
            },
            size = YSButtonSize.SMALL,
            style = YSButtonStyle.INLINE,
        )
        // Tapping outside or pressing back only hides the menu, and no activity is reported.
        DropdownMenu(expanded = isMenuVisibleState.value, onDismissRequest = { isMenuVisibleState.value = false }) {
            // The entries are always DIRT, MTB and SNOW, in that order. The menu is hidden before
            // the callback runs, and choosing the current mode still calls it.
            backcountryRouteModes.forEach { mode ->
                DropdownMenuItem(
                    text = { Text(stringResource(mode.activityLabelRes())) },
                    onClick = {
                        isMenuVisibleState.value = false
                        onActivitySelected(mode)
                    },
                )
            }
        }
    }
}
