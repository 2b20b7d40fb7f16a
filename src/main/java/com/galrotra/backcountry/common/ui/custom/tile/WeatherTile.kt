/*
 * Shows the weather tile as one full-width, tappable line of text whose label comes from the app
 * module's resources.
 */
package com.galrotra.backcountry.common.ui.custom.tile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The conditions section's weather tile: a tap opens the place's forecast. */
@Composable
fun WeatherTile(onWeatherClicked: () -> Unit) {
    // Clickable comes before padding, so the whole padded area takes the tap, not just the text.
    Text(
        stringResource(R.string.activity_details_weather_tile),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onWeatherClicked).padding(YellowstoneTheme.spacing.spacing200),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textSubtitle2,
    )
}
