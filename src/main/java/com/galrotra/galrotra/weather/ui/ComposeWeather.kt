/*
 * Renders the weather panel for a map point: a bottom sheet wrapper, a switch between loading,
 * error and loaded states, and the lazily built list of forecast sections. WeatherBottomSheet and
 * ComposeWeather each get the same WeatherViewModel from the hosting activity, so the flows
 * collected here and the callbacks passed down all act on one shared instance. ComposeWeather
 * starts a download whenever its location changes, then shows progress, an error with retry, or
 * WeatherLoadedState. WeatherLoadedState lists current conditions, then hourly and weekly
 * forecasts in an order set by WeatherLayout, then moon phases. A saver map is provided through
 * LocalWeatherSaveMap around the loaded content, and its "ComposeWeather" entries are cleared when
 * that content leaves composition.
 */
package com.galrotra.galrotra.weather.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.WeatherEventingData
import com.galrotra.galrotra.weather.WeatherHourItem
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.ui.compose.utils.CommonErrorCta
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.ui.saver.ComposeSaver
import com.galrotra.ui.utils.getActivity
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList
import java.time.LocalDateTime

/**
 * A static local: changing the provided value recomposes the whole provided content rather than
 * tracking individual reads. Readers outside any provider get the map from
 * getComposeWeatherSaverMap() as the default.
 */
val LocalWeatherSaveMap: ProvidableCompositionLocal<ComposeSaver<WeatherSaverData>> =
    staticCompositionLocalOf { getComposeWeatherSaverMap() }

/**
 * sheetStateHeight is null when the content is not hosted in a sheet, and that case counts as full
 * height, so the list stays scrollable.
 */
@Composable
fun ComposeWeather(
    modifier: Modifier = Modifier,
    location: ONXPoint,
    isWeatherForecastCard: Boolean = false,
    sheetStateHeight: YSBottomSheetHeight? = null
) {
    val context = LocalContext.current
    // The view model is shared with the hosting activity
    val activity = remember(context) {
        // Throws IllegalStateException when no AppCompatActivity is found.
        context.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    // Passing the activity as the ViewModelStoreOwner lets the bottom sheet and this content
    // observe the same model instance.
    val model: WeatherViewModel = viewModel(activity)
    // downloadFailed gets an explicit initial false, while the other three flows are collected
    // without one, as StateFlows with their own current value.
    val downloadFailed by model.downloadFailed.collectAsStateWithLifecycle(false)
    val offline by model.offlineFlow.collectAsStateWithLifecycle()
    val downloading by model.isDownloadingWeather.collectAsStateWithLifecycle()
    val weatherForecastAndData by model.weatherForecastAndData.collectAsStateWithLifecycle()
    // Remembered by model and location, so the same lambda instance serves as the retry handler
    // until either changes. A new location yields a lambda with the new coordinates.
    val downloadWeatherInfo = remember(model, location) {{
        model.downloadAndSaveWeather(true, location.latitude, location.longitude)
    }}
    // True when there is no sheet, the sheet is at Full, or the device is in landscape. For
    // example, a sheet at Mid in portrait gives false, which turns off user scrolling of the list.
    val isWeatherFullHeight =
        sheetStateHeight == null || sheetStateHeight == YSBottomSheetHeight.Full || context.isLandscapeMode()

    // Keyed on the height, so the effect restarts on every change and reports expansion each time
    // the sheet reaches Full, not only the first time.
    LaunchedEffect(sheetStateHeight) {
        if (sheetStateHeight == YSBottomSheetHeight.Full) model.onWeatherCardExpanded()
    }

    // Runs once on entering composition and again for each new location, so every location shown
    // triggers its own download.
    LaunchedEffect(location) {
        downloadWeatherInfo()
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Branch order matters: an active download wins over failure or offline, so the spinner
        // shows even if downloadFailed has not yet reset.
        when {
            downloading -> {
                ONXProgressCircle(
                    modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing500)
                )
            }

            downloadFailed || offline -> {
                // The offline flag goes to the error view, and its click reruns
                // downloadWeatherInfo with the current location.
                CommonErrorCta(offline, onClick = downloadWeatherInfo)
            }

            else -> {
                // The provided map comes from getComposeWeatherSaverMap() whenever this branch
                // recomposes.
                CompositionLocalProvider(LocalWeatherSaveMap provides getComposeWeatherSaverMap()) {
                    // With no weatherData, nothing is drawn here and the box stays empty.
                    weatherForecastAndData.weatherData?.let { weatherIt ->
                        WeatherLoadedState(
                            isWeatherFullHeight = isWeatherFullHeight,
                            weatherData = weatherIt,
                            accessoryWeatherData = weatherForecastAndData,
                            isWeatherForecastCard = isWeatherForecastCard,
                            onShowDeerMovementInfoClicked = model::onShowDeerMovementInfo,
                            onDayOfWeekExpanded = model::onDayOfWeekExpanded,
                            scrolledHourlyForecast = model::scrolledHourlyForecast,
                            scrolledWeeklyMoonInfo = model::scrolledWeeklyMoonInfo,
                            weatherSectionViewed = model::weatherSectionViewed
                        )
                    }
                }
            }
        }
    }
}

/**
 * Hosts the weather content in a bottom sheet that opens at Mid height and reports to the model
 * when it is hidden, opened and closed.
 */
@Composable
fun WeatherBottomSheet() {
    val context = LocalContext.current
    // The view model is shared with the hosting activity
    val activity = remember(context) {
        // Throws IllegalStateException when no AppCompatActivity is found.
        context.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    val model: WeatherViewModel = viewModel(activity)
    // Closing means setting the displayed flag to false on the model. The same lambda serves both
    // the hidden-sheet effect and the error view's click.
    val closeBottomSheet = remember(model) { { model.setAerisWeatherDisplayed(false) } }
    val weatherAndData by model.weatherForecastAndData.collectAsStateWithLifecycle()
    val bottomSheetState = rememberYSBottomSheetState(initialValue = YSBottomSheetHeight.Mid)

    // Keyed on targetValue, so the close runs whenever the sheet's target becomes Hidden.
    LaunchedEffect(bottomSheetState.targetValue) {
        if (bottomSheetState.targetValue == YSBottomSheetHeight.Hidden) {
            closeBottomSheet()
        }
    }

    // Keyed on Unit, so the opened event is sent once when the sheet enters composition and the
    // closed event once when it leaves, never on recompositions.
    DisposableEffect(Unit) {
        model.sendWeatherOpenedEvent()
        onDispose {
            model.sendWeatherClosedEvent()
        }
    }

    YSBottomSheetScaffold(
        state = bottomSheetState,
        maxHeightFraction = 1f,
        sheetContent = {
            val weatherLocation = weatherAndData.weatherLocation
            if (weatherLocation == null) {
                // With no location, a non-offline error is shown, and its click closes the sheet
                // instead of retrying.
                CommonErrorCta(false, onClick = closeBottomSheet)
            } else {
                // Passing the target height lets ComposeWeather turn on scrolling and report
                // expansion as the sheet heads to Full.
                ComposeWeather(
                    location = weatherLocation,
                    isWeatherForecastCard = true, sheetStateHeight = bottomSheetState.targetValue
                )
            }
        },
        peekContent = {
            if (weatherAndData.weatherLayout != WeatherLayout.STANDARD && weatherAndData.weatherMilestone1Enabled) {
                // Reached only for a non-STANDARD layout with weatherMilestone1Enabled. If
                // conditions are null, the peek area stays empty.
                val conditions = weatherAndData.weatherData?.conditions
                conditions?.let { conditionsIt ->
                    HuntWeatherHeader(
                        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
                        temperature = conditionsIt.temperature?.toInt(),
                        icon = conditionsIt.icon,
                        highTemperature = conditionsIt.today.highTemperature?.toInt(),
                        lowTemperature = conditionsIt.today.lowTemperature?.toInt(),
                        feelsLike = conditionsIt.feelsLike?.toInt(),
                        nearestCity = weatherAndData.nearestCity
                    )
                }
            } else {
                // The plain header needs a location; without one the peek area is empty.
                weatherAndData.weatherLocation?.let {
                    WeatherForecastHeader(
                        it, weatherAndData.nearestCity
                    )
                }
            }
        }
    )
}

/**
 * Builds the scrollable list of loaded sections and clears the saver entries on leaving
 * composition. All callbacks are passed down unchanged.
 */
@Composable
fun WeatherLoadedState(
    isWeatherFullHeight: Boolean,
    weatherData: WeatherData,
    accessoryWeatherData: WeatherForecastAndAccessoryData,
    isWeatherForecastCard: Boolean,
    onShowDeerMovementInfoClicked: () -> Unit,
    onDayOfWeekExpanded: (daySelected: WeatherCondition.ForecastDay) -> Unit,
    scrolledHourlyForecast: (currentHeader: WeatherHourItem.Type) -> Unit,
    scrolledWeeklyMoonInfo: () -> Unit,
    weatherSectionViewed: (type: WeatherEventingData.WeatherSection) -> Unit
) {
    // This is the map provided in ComposeWeather, or the default map when no provider is present.
    val saver = LocalWeatherSaveMap.current
    val conditions = weatherData.conditions

    // Keyed on Unit, so the clear runs only when this state leaves composition, for example when a
    // new download replaces it with the spinner.
    DisposableEffect(Unit) {
        onDispose {
            saver.clearSaverMap("ComposeWeather")
        }
    }

    // userScrollEnabled follows isWeatherFullHeight, so at a partial sheet height the user cannot
    // scroll the list.
    LazyColumn(
        modifier = Modifier
            .padding(top = YellowstoneTheme.spacing.spacing150)
            .fillMaxHeight(),
        userScrollEnabled = isWeatherFullHeight
    ) {

        item {
            // The flag chooses between the new and the older current-conditions section. Only the
            // new one receives isWeatherForecastCard.
            if (accessoryWeatherData.weatherMilestone1Enabled) {
                WeatherNewCurrentlySection(
                    modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
                    conditions = conditions,
                    isWeatherForecastCard = isWeatherForecastCard,
                    weatherLayout = accessoryWeatherData.weatherLayout,
                    onShowDeerMovementInfoClicked = onShowDeerMovementInfoClicked,
                    weatherSectionViewed = weatherSectionViewed
                )
            } else {
                WeatherCurrentlySection(
                    modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
                    conditions = conditions,
                    weatherLayout = accessoryWeatherData.weatherLayout,
                    onShowDeerMovementInfoClicked = onShowDeerMovementInfoClicked,
                    weatherSectionViewed = weatherSectionViewed
                )
            }
        }

        // Adds the hourly and weekly items in layout order between the current conditions and the
        // moon phases.
        weeklyHourlyOrdered(
            allowedDaysOfDeerMovement = accessoryWeatherData.allowedDaysOfDeerMovement,
            dailyForecastItems = weatherData.dailyForecastItems,
            hourlyDates = weatherData.hourlyDates,
            isImperialUnitSystem = weatherData.conditions.isImperialUnitSystem,
            weatherHourItems = weatherData.weatherHourItems,
            weatherLayout = accessoryWeatherData.weatherLayout,
            dailyWeatherItemExpanded = onDayOfWeekExpanded,
            hourlyWeatherScrolled = scrolledHourlyForecast,
            weatherSectionViewed = weatherSectionViewed
        )

        // Moon phases come last for every layout.
        item {
            WeatherMoonPhasesForecast(
                modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing250),
                conditions = conditions,
                scrolledWeeklyMoonInfo = scrolledWeeklyMoonInfo,
                weatherSectionViewed = weatherSectionViewed
            )
        }
    }
}

/**
 * Adds exactly two items, one weekly section and one hourly section. Only their order depends on
 * weatherLayout.
 */
fun LazyListScope.weeklyHourlyOrdered(
    allowedDaysOfDeerMovement: Int,
    dailyForecastItems: ImmutableList<WeatherCondition.ComposeDailyWeatherItem>,
    hourlyDates: List<LocalDateTime>,
    isImperialUnitSystem: Boolean,
    weatherHourItems: List<WeatherHourItem>,
    weatherLayout: WeatherLayout,
    dailyWeatherItemExpanded: (daySelected: WeatherCondition.ForecastDay) -> Unit,
    hourlyWeatherScrolled: (currentHeader: WeatherHourItem.Type) -> Unit,
    weatherSectionViewed: (type: WeatherEventingData.WeatherSection) -> Unit
) {
    when (weatherLayout) {
        WeatherLayout.STANDARD -> { //Weekly forecast first then hourly forecast
            // In both orderings the weekly section gets vertical padding and the hourly section
            // gets horizontal padding.
            item {
                WeatherWeeklySection(
                    modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing250),
                    dailyForecastItems = dailyForecastItems,
                    isImperialUnitSystem = isImperialUnitSystem,
                    weatherLayout = weatherLayout,
                    dailyWeatherItemExpanded = dailyWeatherItemExpanded,
                    weatherSectionViewed = weatherSectionViewed
                )
            }
            item {
                WeatherHourlySection(
                    modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
                    hourlyDates = hourlyDates,
                    isImperialUnitSystem = isImperialUnitSystem,
                    weatherHourItems = weatherHourItems,
                    weatherLayout = weatherLayout,
                    weatherSectionViewed = weatherSectionViewed,
                    hourlyWeatherScrolled = hourlyWeatherScrolled
                )
            }
        }

        else -> { //Hourly forecast first then weekly forecast
            item {
                WeatherHourlySection(
                    modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
                    hourlyDates = hourlyDates,
                    isImperialUnitSystem = isImperialUnitSystem,
                    weatherHourItems = weatherHourItems,
                    weatherLayout = weatherLayout,
                    weatherSectionViewed = weatherSectionViewed,
                    hourlyWeatherScrolled = hourlyWeatherScrolled
                )
            }
            item {
                // Only this ordering passes allowedDaysOfDeerMovement to the weekly section.
                WeatherWeeklySection(
                    modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing250),
                    dailyForecastItems = dailyForecastItems,
                    isImperialUnitSystem = isImperialUnitSystem,
                    weatherLayout = weatherLayout,
                    allowedDaysOfDeerMovement = allowedDaysOfDeerMovement,
                    dailyWeatherItemExpanded = dailyWeatherItemExpanded,
                    weatherSectionViewed = weatherSectionViewed
                )
            }
        }
    }
}
