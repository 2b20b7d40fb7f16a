/*
 * Wraps the peak "my routes" section in a class whose composable invoke lets a caller holding the
 * state, a bottom padding and a create-route callback draw it by calling the instance like a
 * function.
 */
package com.galrotra.backcountry.peak.ui.overview

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.backcountry.activitymode.toMapMode
import com.galrotra.backcountry.destination.ui.custom.section.DestinationMyRoutesSection
import com.galrotra.backcountry.peak.ui.overview.state.PeakOverviewState

internal class TabSectionMyRoutesLambda(
    private val state: PeakOverviewState,
    private val bottomPadding: Dp,
    private val onCreateRouteClicked: () -> Unit
) {

    @Composable
    operator fun invoke() {
        DestinationMyRoutesSection(
            mode = state.activityMode?.toMapMode(),
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = bottomPadding),
            onCreateRouteClicked = onCreateRouteClicked
        )
    }
}
