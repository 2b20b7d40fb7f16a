/*
 * Draws a drop-down arrow that turns to show whether something is expanded. The arrow animates to
 * 180 degrees when expanded and back to 0 when collapsed. The content description switches between
 * Collapse and Expand to match.
 */
package com.galrotra.hunt.uccliveevents.presentation.features.events

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun ExpandCollapseIcon(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    color: Color = YellowstoneTheme.colors.iconPrimary
) {

    // When expanded changes partway through an animation, it restarts toward the new target from
    // the current angle.
    val rotation by animateFloatAsState(targetValue = if (expanded) 180f else 0f, label = "expand_icon_rotation")

    Icon(
        imageVector = Icons.Filled.ArrowDropDown,
        contentDescription = if (expanded) "Collapse" else "Expand",
        modifier = modifier.rotate(rotation),
        tint = color
    )
}
