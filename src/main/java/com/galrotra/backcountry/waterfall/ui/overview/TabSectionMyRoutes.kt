/*
 * Renders the waterfall overview's my-routes tab: it passes the overview state's activity mode, a
 * bottom padding and the create-route callback to DestinationMyRoutesSection when the instance is
 * invoked inside a composition.
 */
package com.galrotra.backcountry.waterfall.ui.overview

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.galrotra.backcountry.activitymode.toMapMode
import com.galrotra.backcountry.destination.ui.custom.section.DestinationMyRoutesSection
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewState

internal class TabSectionMyRoutes(
    private val state: WaterfallOverviewState,
    private val bottomPadding: Dp,
    private val onCreateRouteClicked: () -> Unit
) {
    @Composable
    operator fun invoke() {
        DestinationMyRoutesSection(
            mode = state.activityMode?.toMapMode(),
            modifier = Modifier.padding(bottom = bottomPadding),
            onCreateRouteClicked = onCreateRouteClicked
        )
    }
}
