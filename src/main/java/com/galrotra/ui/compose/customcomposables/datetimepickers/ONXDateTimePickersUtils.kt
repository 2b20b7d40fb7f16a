/*
 * Formats date-picker content in the app theme and converts between calendar dates and epoch
 * milliseconds. The headline turns optional millis into a long-format date, marked as today or
 * yesterday when it matches, or shows a select-date prompt. The color builder maps theme colors
 * onto Material 3 date-picker slots, and two extensions convert dates to and from millis.
 */
package com.galrotra.ui.compose.customcomposables.datetimepickers

import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.common.utils.longDateFormatter
import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

@Composable
fun DefaultHeadline(millis: Long?) {
    // A null millis means nothing is selected yet, so the prompt string is shown instead of a
    // date.
    val dateString = millis?.let { getFormattedDateStringFromMillis(millis) }
        ?: stringResource(R.string.select_date)

    Text(
        text = dateString,
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle4
    )
}

@Composable
internal fun DefaultEyebrowTitle() {
    Text(
        text = stringResource(R.string.select_date),
        style = YellowstoneTheme.typography.textBody1Bold,
    )
}

@Composable
fun getFormattedDateStringFromMillis(
    millis: Long,
    zoneId: ZoneId = ZoneId.systemDefault()
): String {
    // The millis are read as a UTC calendar date, so for example 86_400_000 gives 1970-01-02
    // whatever the device zone.
    val date = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
    val today = LocalDate.now(zoneId)
    val yesterday = today.minusDays(1)

    val formattedDate = date.format(longDateFormatter)

    // Today and yesterday come from zoneId while the date itself stays in UTC, so the label
    // follows the device's current day; any other date gets the plain formatted string.
    return when (date) {
        today -> stringResource(R.string.date_picker_today, formattedDate)
        yesterday -> stringResource(R.string.date_picker_yesterday, formattedDate)
        else -> formattedDate
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun onXDatePickerColors(): DatePickerColors {
    with(YellowstoneTheme.colors) {
        return DatePickerDefaults.colors(
            containerColor = backgroundPrimary,
            weekdayContentColor = textPrimary,
            subheadContentColor = textPrimary,
            yearContentColor = textPrimary,
            currentYearContentColor = textPrimary,
            selectedYearContentColor = textReverse,
            selectedYearContainerColor = textPrimary,
            dayContentColor = textPrimary,
            selectedDayContentColor = backgroundPrimary,
            selectedDayContainerColor = textPrimary,
            todayContentColor = textPrimary,
            todayDateBorderColor = textPrimary
        )
    }
}

/**
 * Midnight of the date in UTC, so 1970-01-02 becomes 86_400_000, which
 * getFormattedDateStringFromMillis reads back as the same day.
 */
fun kotlinx.datetime.LocalDate.toEpochMilliseconds(): Long {
    return atTime(LocalTime(0, 0, 0))
        .toInstant(TimeZone.UTC)
        .toEpochMilliseconds()
}

/**
 * Unlike the conversion above, the day depends on timeZone; 0 millis is 1969-12-31 in any zone
 * west of UTC.
 */
fun Long.toLocalDate(timeZone: TimeZone): kotlinx.datetime.LocalDate {
    return kotlinx.datetime.Instant.fromEpochMilliseconds(this)
        .toLocalDateTime(timeZone)
        .date
}
