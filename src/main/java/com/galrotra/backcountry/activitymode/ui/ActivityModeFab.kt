/*
 * Draws the map's activity-mode button with a dropdown listing every ActivityMode, each labelled
 * by its string resource. Only the open or closed state of the menu is held here; the current mode
 * comes from the caller, and the caller must apply the choice that onModeSelected reports.
 */
package com.galrotra.backcountry.activitymode.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.activitymode.ActivityMode

/** The map's activity-mode button: shows [currentActivityMode]; a tap lists the modes, and choosing one hands it to [onModeSelected]. */
@Composable
fun ActivityModeFab(currentActivityMode: ActivityMode, onModeSelected: (ActivityMode) -> Unit) {
    // Kept across recompositions, and reset to closed when the button leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    // The Box anchors the dropdown to the button.
    Box {
        ExtendedFloatingActionButton(onClick = { expanded = true }) { Text(stringResource(currentActivityMode.labelRes())) }
        // A dismissal, such as a tap outside or back, closes the menu without selecting a mode.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Lists modes in declaration order (HIKE, MTB, SKI_TOUR, CLIMB), including the current
            // one.
            ActivityMode.entries.forEach { mode ->
                DropdownMenuItem(
                    text = { Text(stringResource(mode.labelRes())) },
                    onClick = {
                        expanded = false
                        onModeSelected(mode)
                    },
                )
            }
        }
    }
}

/**
 * The when is exhaustive, so a new ActivityMode will not compile until it has a label here.
 */
private fun ActivityMode.labelRes(): Int = when (this) {
    ActivityMode.HIKE -> R.string.activity_mode_hike
    ActivityMode.MTB -> R.string.activity_mode_mtb
    ActivityMode.SKI_TOUR -> R.string.activity_mode_ski_tour
    ActivityMode.CLIMB -> R.string.activity_mode_climb
}
