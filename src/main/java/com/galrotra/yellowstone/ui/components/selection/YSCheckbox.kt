/*
 * Draws a themed checkbox followed by its label in a single row. The whole row is made toggleable,
 * so taps on the label also toggle, and the inner Checkbox is display-only. The checked value is
 * owned by the caller: onCheckChanged reports the requested value, and the box changes only when
 * the caller passes a new checkedState.
 */
package com.galrotra.yellowstone.ui.components.selection

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** Whether a [YSCheckbox] shows a check mark. */
enum class YSCheckboxCheckedState {
    CHECKED,
    UNCHECKED,
}

/**
 * ## YSCheckbox
 * A checkbox with its [label] to the right; the whole row is the touch target.
 *
 * @param onCheckChanged called with the value the user asks for (the opposite of [checkedState])
 */
@Composable
fun YSCheckbox(
    label: String,
    checkedState: YSCheckboxCheckedState,
    onCheckChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Any state other than CHECKED draws as unchecked.
    val checked = checkedState == YSCheckboxCheckedState.CHECKED
    // toggleable calls onValueChange with the inverse of value. For example, an unchecked box
    // reports true. It also gives the row Checkbox semantics.
    Row(
        modifier = modifier.toggleable(
            value = checked,
            enabled = enabled,
            role = Role.Checkbox,
            onValueChange = onCheckChanged,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onCheckedChange keeps the Checkbox from being clickable on its own. This avoids a
        // second touch target and a duplicate accessibility node inside the toggleable row.
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = YellowstoneTheme.colors.brandPrimary,
                uncheckedColor = YellowstoneTheme.colors.strokePrimary,
                checkmarkColor = YellowstoneTheme.colors.iconConstantSecondary,
                disabledCheckedColor = YellowstoneTheme.colors.surfaceDisabled,
                disabledUncheckedColor = YellowstoneTheme.colors.strokeDisabled,
            ),
        )
        // Unlike the box, the label is not dimmed by Material, so its disabled color is chosen
        // here.
        Text(
            text = label,
            modifier = Modifier.padding(start = YellowstoneTheme.spacing.spacing150),
            style = YellowstoneTheme.typography.textBody1,
            color = if (enabled) YellowstoneTheme.colors.textPrimary else YellowstoneTheme.colors.textDisabled,
        )
    }
}
