/*
 * Draws a pill-shaped text chip whose border, fill and text colors come from two inputs: whether
 * the chip is enabled and whether its state is SELECTED. The chip does not change its own state. A
 * tap only calls the caller's action, and the new state arrives through the next ysChipState.
 */
package com.galrotra.yellowstone.ui.components.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * ## YSChipToggleable
 * A pill-shaped chip that shows [ysChipState]'s selection; tapping calls [action], which is
 * expected to toggle the state. A DISABLED chip, or one without an [action], ignores taps.
 */
@Composable
fun YSChipToggleable(
    ysChipState: YSChipState,
    chipText: String,
    action: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Any selection state other than SELECTED draws as unselected.
    val selected = ysChipState.selectionState == YSChipSelectionState.SELECTED
    // A null action disables the chip even when its state is ENABLED, so it gets the disabled
    // colors and the clickable is turned off.
    val enabled = ysChipState.state == YSChipUIState.ENABLED && action != null
    val colors = YellowstoneTheme.colors
    val shape = RoundedCornerShape(YellowstoneTheme.radii.radiusExtreme)
    // The disabled check comes first, so a disabled chip that is selected still shows the disabled
    // border. The same order is used for the fill and the text color.
    val border = when {
        !enabled -> BorderStroke(YellowstoneTheme.spacing.spacing25, colors.strokeDisabled)
        selected -> BorderStroke(YellowstoneTheme.spacing.spacing25, colors.brandPrimary)
        else -> BorderStroke(YellowstoneTheme.spacing.spacing25, colors.strokePrimary)
    }
    // Modifier order matters here. Clipping before the background keeps the fill inside the pill.
    // The border is drawn over the fill. Padding comes last, so the padded area stays inside the
    // border and inside the clickable area.
    Text(
        text = chipText,
        modifier = modifier
            .semantics { this.selected = selected }
            .clip(shape)
            .background(
                when {
                    // A selected chip is filled with the brand color, which is why its text
                    // switches to the constant color below.
                    !enabled -> colors.surfaceDisabled
                    selected -> colors.brandPrimary
                    else -> colors.surfaceBase
                }
            )
            .border(border, shape)
            .clickable(enabled = enabled, role = Role.Checkbox) { action?.invoke() }
            .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100),
        style = YellowstoneTheme.typography.textBody2,
        color = when {
            // The selected text uses a constant token, so it does not flip between light and dark
            // palettes while it sits on the brand fill.
            !enabled -> colors.textDisabled
            selected -> colors.textConstantPrimary
            else -> colors.textPrimary
        },
    )
}
