/*
 * Draws the content filter's three pick lists (who shared, waypoint types, waypoint colours) as
 * columns of FilterRow, each a checkbox beside a label. Each list turns its items into rows and
 * hands the tapped item back through its callback. The lists hold no state of their own: a row's
 * tick comes only from the item's selected flag, so a tap shows only once the caller passes back
 * updated items.
 */
package com.galrotra.galrotra.content.presentation.contentFilter.filterUI

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentFilter.FilterSharedByItem
import com.galrotra.galrotra.markups.waypoints.ColorListItem
import com.galrotra.galrotra.markups.waypoints.TypeListItem

/** A row of the filter lists: a tick box and its label; the whole row toggles. */
@Composable
private fun FilterRow(label: String, selected: Boolean, onClick: () -> Unit, leading: @Composable () -> Unit = {}) {
    // The whole row is clickable, so tapping the label or the leading content runs the same
    // onClick as the checkbox.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // The new checked value is ignored and onClick is called instead, so the caller alone
        // decides the new state and redraws with it.
        Checkbox(checked = selected, onCheckedChange = { onClick() })
        leading()
        Text(label, Modifier.padding(start = 8.dp))
    }
}

/** Who shared content with the viewer (with "all users" first when there are several). */
@Composable
fun FilterSharedByList(sharedUserList: List<FilterSharedByItem>, onItemClicked: (FilterSharedByItem) -> Unit) {
    Column {
        // SharedByMoreItem draws nothing here. A user's label joins whichever of first and last
        // name are non-null with a space, and falls back to the account uuid when that is blank;
        // e.g. first "Ana" and last null gives "Ana", and both null gives the uuid.
        sharedUserList.forEach { item ->
            when (item) {
                is FilterSharedByItem.SharedByAllItem ->
                    FilterRow(stringResource(R.string.filter_shared_by_all), item.selected, { onItemClicked(item) })
                is FilterSharedByItem.SharedByUserItem -> FilterRow(
                    listOfNotNull(item.accountInfo.firstName, item.accountInfo.lastName).joinToString(" ").ifBlank { item.accountInfo.uuid },
                    item.selected,
                    { onItemClicked(item) },
                )
                is FilterSharedByItem.SharedByMoreItem -> Unit
            }
        }
    }
}

/** The waypoint icons in use, each with its name. */
@Composable
fun FilterByWaypointTypes(waypointTypes: List<TypeListItem>, onItemClicked: (TypeListItem.Type) -> Unit) {
    Column {
        // Only Type entries become rows; any other TypeListItem kind in the list is skipped.
        waypointTypes.filterIsInstance<TypeListItem.Type>().forEach { type ->
            FilterRow(stringResource(type.labelResource), type.selected, { onItemClicked(type) })
        }
    }
}

/** The waypoint colours in use, each as a swatch. */
@Composable
fun FilterByWaypointColors(waypointColors: List<ColorListItem>, onItemClicked: (ColorListItem.Color) -> Unit) {
    val context = LocalContext.current
    Column {
        // Only Color entries become rows, and each colour is resolved with the composition's
        // context before it is labelled and drawn.
        waypointColors.filterIsInstance<ColorListItem.Color>().forEach { item ->
            val color = item.color.value(context)
            // The label is #RRGGBB, each channel as two uppercase hex digits, e.g. channels 255,
            // 128, 0 give "#FF8000"; alpha is left out.
            FilterRow("#%02X%02X%02X".format(color.red, color.green, color.blue), item.selected, { onItemClicked(item) }) {
                // A 20dp circle filled with the same colour is passed as FilterRow's leading
                // content, and its content description lets screen readers announce it.
                Box(Modifier.size(20.dp).background(Color(color.toAndroidColor()), CircleShape).semantics { contentDescription = "colour" })
            }
        }
    }
}
