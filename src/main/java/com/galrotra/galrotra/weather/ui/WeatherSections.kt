/*
 * Compose sections of the weather page: the sheet's peeks, the current conditions, the hourly
 * strip, the weekly days (plain or with deer movement) and the moon phases. Each section is built
 * from small SectionTitle and Line texts, and missing values show as "--" through the degrees
 * helpers. Sections report being seen through onFirstFullyVisible, and scrolls through callbacks.
 * The one shared state is the weekly section's opened day, kept under WEEKLY_KEY in a file-level
 * ComposeSaver: it is read when the section is first composed and written back whenever it
 * changes.
 */
package com.galrotra.galrotra.weather.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.WeatherEventingData
import com.galrotra.galrotra.weather.WeatherHourItem
import com.galrotra.galrotra.weather.deerForecastDataForDay
import com.galrotra.galrotra.weather.precipitationSummaryDataForDay
import com.galrotra.galrotra.weather.shootingWindowForDayOrNull
import com.galrotra.galrotra.weather.windSummaryDataForDay
import com.galrotra.ui.compose.utils.onFirstFullyVisible
import com.galrotra.ui.saver.ComposeSaver
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList

/** What the forecast sheet keeps while it is open: the weekly day the user opened (-1: none). */
data class WeatherSaverData(val selectedDayIndex: Int = -1)

/**
 * Always hands back the same file-level saver, so every weekly section reads and writes one shared
 * store.
 */
fun getComposeWeatherSaverMap(): ComposeSaver<WeatherSaverData> = weatherSaver

/**
 * A top-level val, so one instance lives for the whole process.
 */
private val weatherSaver = ComposeSaver<WeatherSaverData>()
/**
 * The only key this file stores under; a second weekly section would share the same opened day.
 */
private const val WEEKLY_KEY = "ComposeWeather.weekly"

/**
 * Rounds to the nearest whole degree, e.g. 41.6f gives "42°"; null gives "--".
 */
private fun Float?.degrees(): String = this?.roundToInt()?.let { "$it°" } ?: "--"
/**
 * Whole degrees need no rounding; null gives the same "--" placeholder.
 */
private fun Int?.degrees(): String = this?.let { "$it°" } ?: "--"

@Composable
private fun SectionTitle(text: String, modifier: Modifier = Modifier) =
    Text(text, modifier = modifier.padding(vertical = YellowstoneTheme.spacing.spacing150), style = YellowstoneTheme.typography.textTitle3, color = YellowstoneTheme.colors.textPrimary)

/**
 * Body text, the row every fact below is drawn with.
 */
@Composable
private fun Line(text: String, modifier: Modifier = Modifier) =
    Text(text, modifier = modifier, style = YellowstoneTheme.typography.textBody2, color = YellowstoneTheme.colors.textPrimary)

/** The sheet's peek: the point the forecast is for and its nearest city. */
@Composable
fun WeatherForecastHeader(location: ONXPoint, nearestCity: String?) {
    Column(Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250)) {
        SectionTitle(stringResource(R.string.shell_weather_forecast))
        // A blank city counts as missing. The coordinate fallback uses Locale.US so the decimal
        // separator is always a dot, e.g. 45.12345, -110.5 gives "45.123, -110.500".
        Line(nearestCity?.takeIf { it.isNotBlank() } ?: String.format(Locale.US, "%.3f, %.3f", location.latitude, location.longitude))
    }
}

/** The hunt layouts' peek: now, today's high and low, and how it feels. */
@Composable
fun HuntWeatherHeader(modifier: Modifier = Modifier, temperature: Int?, icon: String?, highTemperature: Int?, lowTemperature: Int?, feelsLike: Int?, nearestCity: String?) {
    Column(modifier) {
        // listOfNotNull drops a null icon, and degrees() never returns null, so the title holds at
        // least "--", e.g. 38 and "sun" give "38° sun".
        SectionTitle(listOfNotNull(temperature.degrees(), icon).joinToString(" "))
        Line(stringResource(R.string.shell_weather_high_low, highTemperature.degrees(), lowTemperature.degrees()))
        Line(stringResource(R.string.shell_weather_feels_like, feelsLike.degrees()))
        // The city line is left out entirely when there is no city or it is blank.
        nearestCity?.takeIf { it.isNotBlank() }?.let { Line(it) }
    }
}

/**
 * Current conditions as rows of text. The deer movement row appears only in the hunt layouts and
 * is the only row here that can be clicked.
 */
@Composable
fun WeatherCurrentlySection(
    modifier: Modifier = Modifier,
    conditions: WeatherConditionParsed,
    weatherLayout: WeatherLayout,
    onShowDeerMovementInfoClicked: () -> Unit,
    weatherSectionViewed: (type: WeatherEventingData.WeatherSection) -> Unit,
) {
    // Unit names are passed as format arguments, so they are resolved to strings here with
    // getString.
    val context = LocalContext.current
    Column(modifier.fillMaxWidth()) {
        SectionTitle(stringResource(R.string.shell_weather_currently))
        Text(conditions.temperature.degrees(), style = YellowstoneTheme.typography.textTitle3, color = YellowstoneTheme.colors.textPrimary)
        Line(stringResource(R.string.shell_weather_feels_like, conditions.feelsLike.degrees()))
        Line(stringResource(R.string.shell_weather_high_low, conditions.today.highTemperature.degrees(), conditions.today.lowTemperature.degrees()))
        // Speed is rounded to a whole number or shown as "--"; a missing direction leaves that
        // slot empty rather than showing a placeholder.
        Line(stringResource(R.string.shell_weather_wind, conditions.windSpeed?.roundToInt()?.toString() ?: "--",
            context.getString(WeatherCondition.getWindUnitResForDisplay(conditions.isImperialUnitSystem)), conditions.windDirectionForDisplay ?: ""))
        Line(stringResource(R.string.shell_weather_pressure, conditions.barometricPressureForDisplay,
            context.getString(WeatherCondition.getPressureUnitResForDisplay(conditions.isImperialUnitSystem))))
        // Each time is joined to its AM/PM marker with a space before going into the format
        // string.
        Line(stringResource(R.string.shell_weather_sun, conditions.displaySunriseTime + " " + conditions.displaySunriseAMPM, conditions.displaySunsetTime + " " + conditions.displaySunsetAMPM))
        // hasPrediction is true for HUNT and HUNT_UPSELL.
        if (weatherLayout.hasPrediction) {
            Line(
                stringResource(R.string.shell_weather_deer_movement, conditions.currentWhitetailSightingPercentChance?.toString() ?: "--"),
                Modifier.clickable(onClick = onShowDeerMovementInfoClicked).onFirstFullyVisible {
                    weatherSectionViewed(WeatherEventingData.WeatherSection.WEEKLY_DEER_MOVEMENT)
                },
            )
        }
    }
}

/** Weather milestone 1's current conditions: the same facts, led by the forecast card's heading when it is one. */
@Composable
fun WeatherNewCurrentlySection(
    modifier: Modifier = Modifier,
    conditions: WeatherConditionParsed,
    isWeatherForecastCard: Boolean,
    weatherLayout: WeatherLayout,
    onShowDeerMovementInfoClicked: () -> Unit,
    weatherSectionViewed: (type: WeatherEventingData.WeatherSection) -> Unit,
) {
    Column(modifier) {
        // Only a forecast card leads with the station name.
        if (isWeatherForecastCard) Line(conditions.stationNameForDisplay)
        // A fresh Modifier is passed so the caller's modifier, already on the Column, is not
        // applied a second time.
        WeatherCurrentlySection(Modifier, conditions, weatherLayout, onShowDeerMovementInfoClicked, weatherSectionViewed)
    }
}

/**
 * Hours as a horizontal strip that opens scrolled to the LAST item, or to index 0 when there is
 * none, and reports which kind of hour leads the strip when the user starts scrolling.
 */
@Composable
fun WeatherHourlySection(
    modifier: Modifier = Modifier,
    hourlyDates: List<LocalDateTime>,
    isImperialUnitSystem: Boolean,
    weatherHourItems: List<WeatherHourItem>,
    weatherLayout: WeatherLayout,
    weatherSectionViewed: (type: WeatherEventingData.WeatherSection) -> Unit,
    hourlyWeatherScrolled: (currentHeader: WeatherHourItem.Type) -> Unit,
) {
    // Starts at the last past hour, so the strip opens on now.
    val listState = rememberLazyListState(weatherHourItems.indexOfFirst { it.type == WeatherHourItem.Type.LAST }.coerceAtLeast(0))
    // Keyed on the items as well, so a new list restarts the collector with the new list captured.
    // snapshotFlow emits only when the flag changes, so each scroll reports once as it starts,
    // e.g. starting a scroll with index 5 first visible reports item 5's type. getOrNull skips an
    // index past the end.
    LaunchedEffect(listState, weatherHourItems) {
        snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
            if (scrolling) weatherHourItems.getOrNull(listState.firstVisibleItemIndex)?.let { hourlyWeatherScrolled(it.type) }
        }
    }
    // Built once and kept across recompositions; "h a" gives e.g. "3 PM" and "EEE d" e.g. "Tue
    // 14", both in the device locale.
    val time = remember { DateTimeFormatter.ofPattern("h a", Locale.getDefault()) }
    val date = remember { DateTimeFormatter.ofPattern("EEE d", Locale.getDefault()) }
    Column(modifier.onFirstFullyVisible { weatherSectionViewed(WeatherEventingData.WeatherSection.HOURLY) }) {
        SectionTitle(stringResource(R.string.shell_weather_hourly))
        LazyRow(state = listState, horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing250)) {
            items(weatherHourItems) { item ->
                Column {
                    val at = item.hour.localDateTime
                    // Hours without the date still get an empty line, which takes a line's height,
                    // so every column holds the same number of rows.
                    Line(if (item.showDate && at != null) date.format(at) else "")
                    Line(at?.let(time::format) ?: "--")
                    Line(item.hour.temperature.degrees())
                    // A missing precipitation chance shows as 0%, not as a placeholder.
                    Line("${item.hour.precipitationChance ?: 0}%")
                }
            }
        }
    }
}

/**
 * The week's days under one heading; the opened day is held in selected, where -1 means none is
 * open.
 */
@Composable
fun WeatherWeeklySection(
    modifier: Modifier = Modifier,
    dailyForecastItems: ImmutableList<WeatherCondition.ComposeDailyWeatherItem>,
    isImperialUnitSystem: Boolean,
    weatherLayout: WeatherLayout,
    allowedDaysOfDeerMovement: Int = 0,
    dailyWeatherItemExpanded: (WeatherCondition.ForecastDay) -> Unit,
    weatherSectionViewed: (type: WeatherEventingData.WeatherSection) -> Unit,
) {
    val saver = getComposeWeatherSaverMap()
    // Seeded from the saver once per composition, so an opened day is restored from the shared
    // store.
    val selected = remember { mutableIntStateOf(saver[WEEKLY_KEY]?.selectedDayIndex ?: -1) }
    // Runs for the first value as well as every later one, so the store always matches what is
    // shown.
    LaunchedEffect(selected.intValue) { saver[WEEKLY_KEY] = WeatherSaverData(selected.intValue) }
    Column(modifier) {
        SectionTitle(stringResource(R.string.shell_weather_weekly), Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250))
        AnimatedVisibility(visible = true) {
            // WeatherWeeklyAnimatedContent returns something that is invoked with this
            // AnimatedVisibilityScope; selected is passed as the state holder, not as its current
            // value.
            WeatherWeeklyAnimatedContent(
                dailyForecastItems, weatherLayout, weatherSectionViewed, allowedDaysOfDeerMovement,
                isImperialUnitSystem, dailyWeatherItemExpanded, selected,
            )(this)
        }
    }
}

/**
 * "Today" for today, otherwise the full weekday name in the device locale (e.g. "Tuesday"), then
 * the ISO date, then an empty string.
 */
private fun WeatherCondition.ForecastDay.title(today: String): String =
    if (isToday) today else dayOfWeek?.getDisplayName(TextStyle.FULL, Locale.getDefault()) ?: iso8601Date.orEmpty()

/** One day of the week's forecast: its name, high and low, and chance of precipitation; opened, its details. */
@Composable
fun ForecastDay(item: WeatherCondition.ComposeDailyWeatherItem, isImperialUnitSystem: Boolean, selected: Boolean, onForecastDayClick: () -> Unit) {
    // The precipitation and wind summaries are built with a Context.
    val context = LocalContext.current
    // clickable comes before padding, so the padded area responds to taps too.
    Column(Modifier.fillMaxWidth().clickable(onClick = onForecastDayClick).padding(YellowstoneTheme.spacing.spacing250)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(item.day.title(stringResource(R.string.shell_weather_today)), style = YellowstoneTheme.typography.textBody1Bold, color = YellowstoneTheme.colors.textPrimary)
            // For example a 30% chance, a high of 52 and a low of 38 read "30%  52° / 38°"; a
            // missing chance shows as 0%.
            Line("${item.day.precipitationChance ?: 0}%  ${item.day.highTemperature.degrees()} / ${item.day.lowTemperature.degrees()}")
        }
        // Only the opened day shows its narrative and its precipitation and wind summaries.
        if (selected) {
            item.day.narrative?.let { Line(it) }
            Line(item.day.precipitationSummaryDataForDay(isImperialUnitSystem).precipSummary(context))
            // Wind is summarised from the day's forecast hours; precipitation comes from the day
            // itself.
            Line(item.forecastHours.windSummaryDataForDay(isImperialUnitSystem).windSummary(context))
        }
    }
}

/** A day of the hunt layouts: the forecast day with the day's deer movement; a locked day is dimmed and opens nothing. */
@Composable
fun DeerPredictionForecastDay(
    modifier: Modifier = Modifier,
    weatherItem: WeatherCondition.ComposeDailyWeatherItem,
    dimmed: Boolean,
    isImperialUnitSystem: Boolean,
    selected: Boolean,
    onForecastDayClick: () -> Unit,
) {
    // A locked day is drawn at 40% opacity.
    Column(modifier.alpha(if (dimmed) 0.4f else 1f)) {
        // A locked day can never show as opened, and its clicks are swallowed, so
        // onForecastDayClick never fires for it.
        ForecastDay(weatherItem, isImperialUnitSystem, selected && !dimmed, onClick@{ if (!dimmed) onForecastDayClick() })
        if (!dimmed) {
            // Movement is taken from the day's hours, limited by the day's shooting window, which
            // may be null.
            val deer = weatherItem.forecastHours.deerForecastDataForDay(weatherItem.day.shootingWindowForDayOrNull())
            Line(
                stringResource(R.string.shell_weather_deer_movement, deer.whitetailMovementHigh?.toString() ?: "--"),
                Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
            )
        }
    }
}

/**
 * The moon phase and illumination for each forecast day, as a horizontal strip that reports each
 * scroll as it starts.
 */
@Composable
fun WeatherMoonPhasesForecast(
    modifier: Modifier = Modifier,
    conditions: WeatherConditionParsed,
    scrolledWeeklyMoonInfo: () -> Unit,
    weatherSectionViewed: (type: WeatherEventingData.WeatherSection) -> Unit,
) {
    val listState = rememberLazyListState()
    // Keyed only on the list state, so the collector lives as long as the strip; it fires once
    // each time a scroll begins.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }.collect { if (it) scrolledWeeklyMoonInfo() }
    }
    // Resolved once outside the LazyRow, because title() takes a plain String that every item
    // shares.
    val today = stringResource(R.string.shell_weather_today)
    Column(modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250).onFirstFullyVisible { weatherSectionViewed(WeatherEventingData.WeatherSection.MOON) }) {
        SectionTitle(stringResource(R.string.shell_weather_moon))
        LazyRow(state = listState, horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing250)) {
            items(conditions.forecastDays) { day ->
                Column {
                    Line(day.title(today))
                    Line(day.moonPhasename ?: "--")
                    // A missing illumination reads "--%".
                    Line("${day.moonIllumination ?: "--"}%")
                }
            }
        }
    }
}
