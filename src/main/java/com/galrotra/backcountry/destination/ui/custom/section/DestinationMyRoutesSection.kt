/*
 * Shows a place's "my routes" section: a titled row over one secondary button that reports clicks
 * through onCreateRouteClicked. The caller's modifier goes on the outer Column. The button gets
 * only its own horizontal padding.
 */
package com.galrotra.backcountry.destination.ui.custom.section

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.tabs.TabSectionTitleAndButtonRow
import com.galrotra.backcountry.common.ui.custom.tabs.TabSectionTitleStyle
import com.galrotra.map.MapMode
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A place's "my routes" section: the user makes a route of their own from here ([onCreateRouteClicked]) for the activity [mode] (if any). */
@Composable
fun DestinationMyRoutesSection(
    mode: MapMode?,
    modifier: Modifier = Modifier,
    titleStyle: TabSectionTitleStyle = TabSectionTitleStyle.PRIMARY,
    onCreateRouteClicked: () -> Unit,
) {
    Column(modifier) {
        // The empty trailing lambda leaves the title row's button slot blank, so the only action
        // in this section is the button below.
        TabSectionTitleAndButtonRow(title = stringResource(R.string.destination_my_routes_title), titleStyle = titleStyle) {}
        // The label, the click callback and the padding are passed by position, in that order.
        YSButtonSecondary(
            stringResource(R.string.destination_my_routes_create),
            onCreateRouteClicked,
            Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        )
    }
}
