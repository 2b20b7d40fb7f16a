/*
 * A dropdown chooser. ONXDropdownMenuState carries the options, the current value, the placeholder
 * and the callback. ONXDropdownMenu holds only its own open or closed flag and reports each pick
 * through onValueChanged. The caller has to pass the picked item back in as value before the field
 * text and the bold marking in the open menu will change.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A choice of an [ONXDropdownMenu], shown by its string resource [label]. */
interface StringResourceDropdownMenuItem {
    @get:StringRes
    val label: Int
}

/**
 * What an [ONXDropdownMenu] offers and shows. With no [value] the field shows [defaultText]; with
 * [shouldUpdateText] false it keeps showing [defaultText] even after a choice.
 */
data class ONXDropdownMenuState(
    val values: List<StringResourceDropdownMenuItem>,
    val value: StringResourceDropdownMenuItem?,
    val defaultText: String,
    val shouldUpdateText: Boolean = true,
    val onValueChanged: (StringResourceDropdownMenuItem?) -> Unit,
)

/**
 * An outlined field that opens a menu of [ONXDropdownMenuState.values]; the chosen one is passed
 * to onValueChanged. The current value is shown in the field (unless shouldUpdateText is false)
 * and marked in the open menu.
 */
@Composable
fun ONXDropdownMenu(state: ONXDropdownMenuState, modifier: Modifier = Modifier) {
    /**
     * The open flag is remembered locally and resets to closed when the menu leaves composition.
     */
    var expanded by remember { mutableStateOf(false) }
    /**
     * With a value and shouldUpdateText true, the value's label is shown. With a null value, or
     * shouldUpdateText false, defaultText is shown instead.
     */
    val shownText = state.value?.takeIf { state.shouldUpdateText }?.let { stringResource(it.label) } ?: state.defaultText
    Box(modifier = modifier) {
        // The border is half of spacing25 wide. clickable sits before padding, so a tap anywhere
        // on the padded field opens the menu.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = YellowstoneTheme.spacing.spacing25 / 2,
                    color = YellowstoneTheme.colors.strokePrimary,
                    shape = RoundedCornerShape(YellowstoneTheme.radii.radius100),
                )
                .clickable { expanded = true }
                .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing150),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The colour depends only on whether value is null. With shouldUpdateText false and a
            // choice made, defaultText is shown in the primary colour.
            Text(
                text = shownText,
                modifier = Modifier.weight(1f),
                style = YellowstoneTheme.typography.textBody1,
                color = if (state.value == null) YellowstoneTheme.colors.textSecondary else YellowstoneTheme.colors.textPrimary,
            )
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null, tint = YellowstoneTheme.colors.iconPrimary)
        }
        // The menu is anchored to the surrounding Box. A tap outside it or back closes it without
        // calling onValueChanged.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Items are drawn in list order. The current one is bolded through ==, so value must
            // equal an entry of values to be marked. A click closes the menu before the callback
            // runs and always passes a non-null item.
            state.values.forEach { item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = stringResource(item.label),
                            style = if (item == state.value) YellowstoneTheme.typography.textBody1Bold else YellowstoneTheme.typography.textBody1,
                        )
                    },
                    onClick = {
                        expanded = false
                        state.onValueChanged(item)
                    },
                )
            }
        }
    }
}
