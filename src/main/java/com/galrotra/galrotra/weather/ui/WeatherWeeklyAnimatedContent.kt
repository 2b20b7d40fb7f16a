/*
 * Renders the weekly forecast as a column of day rows, each followed by a divider. The layout's
 * hasPrediction flag decides whether a row is a deer-prediction row or a plain forecast row.
 * Selection lives in the shared selectedDayIndex state: clicks write to it and every row reads
 * from it, so a click recomposes the column with the new row highlighted. In the HUNT_UPSELL
 * layout, days past the allowance are dimmed and an upsell block is inserted after the last
 * allowed day.
 */
package com.galrotra.galrotra.weather.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.WeatherEventingData
import com.galrotra.galrotra.weather.ui.deerprediction.DayItemUpsell
import com.galrotra.ui.compose.utils.onFirstFullyVisible
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

import kotlinx.collections.immutable.ImmutableList

class WeatherWeeklyAnimatedContent(
    private val dailyForecastItems: ImmutableList<WeatherCondition.ComposeDailyWeatherItem>,
    private val weatherLayout: WeatherLayout,
    private val weatherSectionViewed: (weatherSection: WeatherEventingData.WeatherSection) -> Unit,
    private val allowedDaysOfDeerMovement: Int,
    private val isImperialUnitSystem: Boolean,
    private val dailyWeatherItemExpanded: (WeatherCondition.ForecastDay) -> Unit,
    private val selectedDayIndex: MutableIntState,
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each click first passes its day to dailyWeatherItemExpanded and then stores its own
            // index, so only one row counts as selected at a time. Reading intValue inside the
            // loop makes selection changes trigger recomposition.
            dailyForecastItems.forEachIndexed { index, weatherItem ->

                val onClick = {
                    dailyWeatherItemExpanded(weatherItem.day)
                    selectedDayIndex.intValue = index
                }
                val isSelected = index == selectedDayIndex.intValue

                if (weatherLayout.hasPrediction) {
                    // Reports the weekly deer movement section as viewed once the first day is fully visible
                    val dayModifier = if (index == 0) {
                        Modifier.onFirstFullyVisible {
                            weatherSectionViewed(WeatherEventingData.WeatherSection.WEEKLY_DEER_MOVEMENT)
                        }
                    } else {
                        Modifier
                    }

                    // For example, with allowedDaysOfDeerMovement = 3 under HUNT_UPSELL, indices 3
                    // and above are dimmed and 0 to 2 stay normal. An allowance of 0 dims every
                    // day, and other layouts never dim a day.
                    val isDayLocked = index >= allowedDaysOfDeerMovement &&
                            weatherLayout == WeatherLayout.HUNT_UPSELL

                    DeerPredictionForecastDay(
                        modifier = dayModifier,
                        weatherItem = weatherItem,
                        dimmed = isDayLocked,
                        isImperialUnitSystem = isImperialUnitSystem,
                        selected = isSelected,
                        onForecastDayClick = onClick,
                    )

                    // With an allowance of 3, the upsell follows index 2, right after the last
                    // allowed day. An allowance of 0 gives -1, and an allowance larger than the
                    // list size points past the end, so neither matches any index and no upsell
                    // appears.
                    val showUpsell = index == allowedDaysOfDeerMovement - 1
                    if (weatherLayout == WeatherLayout.HUNT_UPSELL && showUpsell) {
                        HorizontalDivider(
                            modifier = Modifier.padding(
                                horizontal = YellowstoneTheme.spacing.spacing250,
                                vertical = 0.dp
                            ),
                            thickness = 1.dp,
                            color = YellowstoneTheme.colors.dividerBase
                        )

                        DayItemUpsell()
                    }
                } else {
                    ForecastDay(
                        item = weatherItem,
                        isImperialUnitSystem = isImperialUnitSystem,
                        selected = isSelected,
                        onForecastDayClick = onClick,
                    )
                }

                // Every row gets this trailing divider, including the last one. When the upsell is
                // shown, it therefore sits between two dividers.
                HorizontalDivider(
                    modifier = Modifier.padding(
                        horizontal = YellowstoneTheme.spacing.spacing250,
                        vertical = 0.dp
                    ),
                    thickness = 1.dp,
                    color = YellowstoneTheme.colors.dividerBase
                )
            }
        }
    }
}
