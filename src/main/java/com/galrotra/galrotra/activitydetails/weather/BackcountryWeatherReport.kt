package com.galrotra.galrotra.activitydetails.weather

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.weather.ui.ComposeWeather
import com.galrotra.geometry.ONXPoint
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The weather forecast page of a backcountry card (a route's, a place's): the forecast at [point] (the app's weather
 * forecast), under the place's [title] when it has one; without a point, a note that there is none.
 */
@Composable
fun BackcountryWeatherReport(
    point: ONXPoint?,
    title: String? = null,
    contentType: String? = null,
    requestPop: () -> Unit = {},
    backPressed: () -> Unit = requestPop,
) {
    val padding = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    Column(Modifier.fillMaxWidth()) {
        title?.let { Text(it, modifier = padding, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2) }
        if (point == null) {
            Text(stringResource(R.string.activity_details_weather_no_location), modifier = padding, color = YellowstoneTheme.colors.textSecondary)
        } else {
            ComposeWeather(location = point, isWeatherForecastCard = true)
        }
    }
}

/** A hike or bike route's weather page in the activity details flow. */
@Composable
fun ActivityDetailsWeather(point: ONXPoint?, routeType: ActivityDetailsActivity?) {
    BackcountryWeatherReport(point = point, contentType = routeType?.name)
}
