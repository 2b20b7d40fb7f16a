/*
 * Shows a dropdown of the ReportPeriodOfDay entries and reports the chosen entry's name, or null,
 * to onTimeSelected. The selection lives in saveable state: picking an item clears the
 * first-compose flag and updates that state, and an effect keyed on the selection then fires the
 * callback. When day is given, the flag starts false, so the effect also reports day's name on
 * first composition.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailreports.ReportPeriodOfDay
import com.galrotra.ui.compose.customcomposables.ONXDropdownMenu
import com.galrotra.ui.compose.customcomposables.ONXDropdownMenuState
import com.galrotra.ui.compose.customcomposables.StringResourceDropdownMenuItem

@Composable
fun AddTrailReportTime(
    modifier: Modifier = Modifier,
    day: ReportPeriodOfDay? = null,
    onTimeSelected: (String?) -> Unit
) {
    // Stays true until the user picks a value, so the callback is not fired for the initial state
    val isFirstCompose = remember { mutableStateOf(day == null) }
    val values = ReportPeriodOfDay.entries

    // Matches day against the entries, giving null when day is null.
    val initialItem = values.find { it == day }
    // The saver stores the item as is, so restoring relies on the entry itself being saveable, as
    // enum values are.
    var selectedItem by rememberSaveable(
        stateSaver = Saver<StringResourceDropdownMenuItem?, StringResourceDropdownMenuItem>(
            save = { it },
            restore = { it }
        )
    ) {
        mutableStateOf(initialItem)
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        ONXDropdownMenu(
            state = ONXDropdownMenuState(values = values,
                value = selectedItem,
                defaultText = stringResource(R.string.add_trail_report_select_time_placeholder),
                shouldUpdateText = false,
                onValueChanged = {
                    isFirstCompose.value = false
                    selectedItem = it
                })
        )
    }

    // Runs on first composition and again on each change of selectedItem.
    LaunchedEffect(selectedItem) {
        if (!isFirstCompose.value) {
            if (selectedItem != null) {
                // The lookup narrows the item back to a ReportPeriodOfDay so its name can be sent;
                // an item not among the entries sends nothing.
                val enum = values.find { it == selectedItem }
                enum?.let {
                    onTimeSelected(enum.name)
                }
            } else {
                // A cleared selection is reported as null.
                onTimeSelected(null)
            }
        }
    }
}
