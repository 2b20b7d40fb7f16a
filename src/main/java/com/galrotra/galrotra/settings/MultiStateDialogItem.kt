/*
 * Draws one radio option row of a multi-state setting dialog. The whole row is the click target. A
 * click writes the option into the shared selectedOption state, which redraws the checked mark of
 * every row, and then reports the option through onPreferenceChanged.
 */
package com.galrotra.galrotra.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

@Composable
internal fun LazyItemScope.radioOptionItem(
    settingOptions: List<String>,
    selectedOption: MutableState<String>,
    onPreferenceChanged: (String) -> Unit,
    index: Int,
) {
    // The row sets selectedOption before calling onPreferenceChanged, so the checked mark follows
    // a tap whatever the callback does.
    run {
        // A row counts as selected by string equality. If two options have the same string, both
        // show as selected at once.
        val treatmentString = settingOptions[index]
        // The row, not the RadioButton, carries the click and the selected semantics, so a tap
        // anywhere on the row, the label included, picks the option.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectable(
                    selected = (treatmentString == selectedOption.value),
                    onClick = {
                        selectedOption.value = treatmentString
                        onPreferenceChanged(treatmentString)
                    },
                )
                .padding(vertical = BrandTheme.dimens.large, horizontal = BrandTheme.dimens.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This shows the same selected test as the row. With onClick null, the button only
            // draws that state.
            RadioButton(
                selected = (treatmentString == selectedOption.value),
                colors = RadioButtonDefaults.colors(
                    selectedColor = BrandTheme.colors.primary,
                    unselectedColor = BrandTheme.colors.onBackground
                ),
                // Null for accessibility which is handled by selectable() in Row
                onClick = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = treatmentString,
                color = BrandTheme.colors.onBackground,
                style = BrandTheme.typography.body1
            )
        }
    }
}
