package com.galrotra.ui.widget.imagery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.basemaps.imagery.RecentImageryDateLabelState

/**
 * The recent imagery date label over the map: tapping the date opens the list of imagery dates;
 * while the label is being worked out it opens the basemap selection instead.
 */
@Composable
fun RecentImageryDateLabelComponent(
    state: RecentImageryDateLabelState,
    showBasemapSelection: () -> Unit,
    showRecentImageryDateList: () -> Unit,
    onUserPanMap: () -> Unit,
    onUserStopPanMap: () -> Unit,
) {
    when (state) {
        is RecentImageryDateLabelState.Visible -> Text(
            text = state.label,
            modifier = Modifier.clickable(onClick = showRecentImageryDateList).padding(8.dp),
        )
        RecentImageryDateLabelState.Evaluating -> Text(
            text = "…",
            modifier = Modifier.clickable(onClick = showBasemapSelection).padding(8.dp),
        )
        RecentImageryDateLabelState.NotVisible -> Unit
    }
}
