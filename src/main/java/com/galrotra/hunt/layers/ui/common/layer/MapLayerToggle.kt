/*
 * Draws one layer row: a text column with the layer's name and, when it has one, its layer group's
 * name, followed by a switch. A tap on the row goes to onClick. A flip of the switch goes to
 * onToggle with the new checked value. The switch takes input only when both the row state and its
 * uiItem grant access.
 */
package com.galrotra.hunt.layers.ui.common.layer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.galrotra.hunt.common.ui.LmsDebugToggle
import com.galrotra.hunt.layers.ui.common.layer.state.MapLayerToggleUiState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A layer row of the hunt layers sheet: its name (with its layer group's) and its switch. A layer the member has no
 * access to (through its collection, or itself) shows its switch disabled.
 */
@Composable
fun MapLayerToggle(
    modifier: Modifier,
    state: MapLayerToggleUiState,
    onClick: () -> Unit,
    onToggle: (Boolean) -> Unit,
) {
    // The modifier makes the whole row width tappable for onClick, so the caller decides what a
    // tap on the row opens.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text column all the width the switch leaves, which keeps the switch
        // at the row's end.
        Column(modifier = Modifier.weight(1F)) {
            Text(text = state.name, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1Bold)
            // The second line is drawn only when layerGroupName is non-null; an empty string still
            // draws an empty line.
            state.layerGroupName?.let {
                Text(text = it, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2)
            }
        }
        // The switch is disabled if either access flag is false. Its accessibility label is the
        // layer name, so a screen reader names the layer it controls.
        LmsDebugToggle(
            isChecked = state.isOn,
            isEnabled = state.hasAccess && state.uiItem.hasAccess,
            onToggle = onToggle,
            modifier = Modifier.semantics { contentDescription = state.name },
        )
    }
}
