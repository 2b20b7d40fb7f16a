/*
 * Renders a station from SnotelStationViewModel's state. Any loading error is shown first. If
 * there is no display data, the screen stops there. Otherwise it shows the formatted time of the
 * last valid measurement and any staleness message, then one line per quick stat. The station name
 * is sent to the toolbar once it is known.
 */
package com.galrotra.galrotra.ski.ui.snotel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.galrotra.snotel.SnotelStationViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A SNOTEL station opened from a ski card (the station its page's arguments name): its name in the toolbar, the time and
 * staleness of its last readings and each latest reading.
 */
@Composable
internal fun SkiTourSnotelScreen(
    contentType: SkiTourContentType,
    onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    viewModel: SnotelStationViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // One modifier is shared by every line on the screen, so spacing changes need to be made only
    // here.
    val padding = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    val display = state.stationDisplayData
    val name = display?.station?.name
    // Keyed on the name, so the toolbar updates once for each distinct name, and a null name sends
    // nothing.
    LaunchedEffect(name) { name?.let { onToolbarDataLoaded(BackcountryToolbarHeaderContent(it)) } }
    Column(Modifier.fillMaxWidth()) {
        // The error line does not depend on the display data, so an error and the readings can
        // appear together.
        state.loadingErrorItem?.error?.let { Text(it.value(context), modifier = padding, color = YellowstoneTheme.colors.textPrimary) }
        // return@Column leaves only the column's content lambda, so an error line already emitted
        // above stays on screen.
        display ?: return@Column
        // The time comes before the staleness message; either one, if missing, is dropped.
        listOfNotNull(display.lastValidMeasurementTimeFormatted, display.staleMessage?.value(context)).forEach {
            Text(it, modifier = padding, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2)
        }
        display.quickStatsData.forEach { stat ->
            val text = listOfNotNull(stat.header.value(context), stat.importantData?.value(context), stat.descriptor?.value(context)).joinToString(" ")
            Text(text, modifier = padding, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2)
        }
    }
}
