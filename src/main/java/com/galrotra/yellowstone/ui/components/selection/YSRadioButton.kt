package com.galrotra.yellowstone.ui.components.selection

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** Whether a [YSRadioButton] is the chosen one of its group. */
enum class YSRadioButtonState {
    SELECTED,
    UNSELECTED,
}

/**
 * ## YSRadioButton
 * A single radio button; the caller keeps the group's selection and passes each button its
 * [state]. [onClick] is called on every tap, selected or not.
 */
@Composable
fun YSRadioButton(
    state: YSRadioButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    RadioButton(
        selected = state == YSRadioButtonState.SELECTED,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = RadioButtonDefaults.colors(
            selectedColor = YellowstoneTheme.colors.brandPrimary,
            unselectedColor = YellowstoneTheme.colors.strokePrimary,
            disabledSelectedColor = YellowstoneTheme.colors.strokeDisabled,
            disabledUnselectedColor = YellowstoneTheme.colors.strokeDisabled,
        ),
    )
}
