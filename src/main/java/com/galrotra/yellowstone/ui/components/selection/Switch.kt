/*
 * Draws a Material 3 switch coloured from the theme palette in LocalColors, with a checkmark on
 * the thumb that fades in while checked. The interaction state decides two things: whether the
 * underlying Switch is enabled, and which palette applies to its disabled look. Only ENABLED lets
 * the user toggle it; READ_ONLY and any other state render it disabled. READ_ONLY then swaps in
 * its own disabled colours so it looks different from a plain disabled switch. The
 * contentDescription is attached through semantics on the switch node.
 */
package com.galrotra.yellowstone.ui.components.selection

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.galrotra.yellowstone.R
import com.galrotra.yellowstone.ui.components.icon.YSIcon
import com.galrotra.yellowstone.ui.components.icon.YSIconSize
import com.galrotra.yellowstone.ui.theme.color.LocalColors

/**
 * ## YSSwitch
 * A toggle switch.
 *
 * @param checked Whether the switch is checked or not
 * @param onCheckChanged A callback to call when the user has checked or unchecked the switch
 * @param contentDescription A word or phrase describing the switch behavior
 * @param modifier [Modifier] to apply to this layout node
 * @param interactionState Whether the switch is able to be interacted with, is read-only or disabled
 */
@Composable
fun YSSwitch(
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    interactionState: SwitchInteractionState = SwitchInteractionState.ENABLED,
) {
    // Declared as var so the READ_ONLY branch can replace it. Every border is transparent here, so
    // enabled and disabled switches show only track and thumb.
    var switchColors = SwitchDefaults.colors().copy(
        checkedThumbColor = LocalColors.current.controlsSwitchRestOnKnob,
        checkedTrackColor = LocalColors.current.controlsSwitchRestOnTrack,
        checkedBorderColor = Color.Transparent,
        checkedIconColor = LocalColors.current.iconConstantSecondary,
        uncheckedThumbColor = LocalColors.current.controlsSwitchRestOffKnob,
        uncheckedTrackColor = LocalColors.current.controlsSwitchRestOffTrack,
        uncheckedBorderColor = Color.Transparent,
        uncheckedIconColor = Color.Transparent,
        disabledCheckedThumbColor = LocalColors.current.surfaceTertiary,
        disabledCheckedTrackColor = LocalColors.current.surfaceSecondary,
        disabledCheckedBorderColor = Color.Transparent,
        disabledCheckedIconColor = LocalColors.current.iconDisabled,
        disabledUncheckedThumbColor = LocalColors.current.surfaceTertiary,
        disabledUncheckedTrackColor = LocalColors.current.surfaceSecondary,
        disabledUncheckedBorderColor = Color.Transparent,
        disabledUncheckedIconColor = Color.Transparent,
    )

    // A read-only switch is passed enabled = false below, so Material draws it with the disabled*
    // slots. Overriding only those slots gives read-only its base surface and stroke border, while
    // other non-enabled states keep the grey palette above.
    if (interactionState == SwitchInteractionState.READ_ONLY) {
        switchColors = switchColors.copy(
            disabledCheckedThumbColor = LocalColors.current.surfaceTertiary,
            disabledCheckedTrackColor = LocalColors.current.surfaceBase,
            disabledCheckedBorderColor = LocalColors.current.strokeBase,
            disabledCheckedIconColor = LocalColors.current.iconReverse,
            disabledUncheckedThumbColor = LocalColors.current.surfaceTertiary,
            disabledUncheckedTrackColor = LocalColors.current.surfaceBase,
            disabledUncheckedBorderColor = LocalColors.current.strokeBase,
            disabledUncheckedIconColor = Color.Transparent
        )
    }

    // Keyed on contentDescription, so the semantics lambda keeps the same identity across
    // recompositions. It is rebuilt only when the description text changes.
    val semanticContentDescription = remember(contentDescription) {
        { properties: SemanticsPropertyReceiver ->
            properties.contentDescription = contentDescription
        }
    }

    // onCheckChanged is passed straight through. Material calls it only while enabled, so
    // READ_ONLY and other non-enabled states never report toggles.
    Switch(
        checked = checked,
        onCheckedChange = onCheckChanged,
        modifier = modifier.semantics(
            properties = semanticContentDescription,
        ),
        thumbContent = {
            androidx.compose.animation.AnimatedVisibility(
                visible = checked,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The icon has no description of its own, since the switch node already carries
                // one through semantics.
                YSIcon(
                    iconRes = R.drawable.yscheckmark,
                    contentDescription = null,
                    size = YSIconSize.SMALL,
                    iconColor = when (interactionState) {
                        // Read-only keeps the enabled icon colour, so only non-enabled,
                        // non-read-only states fall through to iconDisabled.
                        SwitchInteractionState.ENABLED -> LocalColors.current.iconConstantSecondary
                        SwitchInteractionState.READ_ONLY -> LocalColors.current.iconConstantSecondary
                        else -> LocalColors.current.iconDisabled
                    },
                )
            }
        },
        enabled = interactionState == SwitchInteractionState.ENABLED,
        colors = switchColors,
    )
}
