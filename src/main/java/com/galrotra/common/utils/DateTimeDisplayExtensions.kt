/*
 * Shared, preconfigured formatters turn dates into display text. DateTimeFormatter values serve
 * java.time types, SimpleDateFormat values serve java.util.Date, and one kotlinx-datetime format
 * serves kotlinx LocalDateTime. Nearly all of them pin Locale.US, so month names and AM/PM markers
 * stay the same whatever the device language. The two functions at the end convert a Date into a
 * java.time LocalDateTime in the device zone and render a LocalDateTime as an unpadded month/day.
 */
package com.galrotra.common.utils

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.byUnicodePattern

/**
 * Uses a two-digit year and a zero-padded 12-hour clock, e.g. 03/05/24 09:07 PM.
 */
val monthDayYearHourMinuteFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yy hh:mm a", Locale.US)
private val dateTimeFormatter_option1: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy hh:mm a", Locale.US)
private val dateTimeFormatter_numericMonthDay: DateTimeFormatter = DateTimeFormatter.ofPattern("M/d", Locale.US)
val dateFormat_option1: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yy", Locale.US)
val monthDayYearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)
val monthDayYearDashedFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM-dd-yyyy", Locale.US)
val longDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US)
val numericMonthDayYearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("M/d/yyyy", Locale.US)

/**
 * Unlike its neighbours, this formatter uses the device's default locale, so the AM/PM marker text
 * can differ between devices.
 */
val hourFormat: SimpleDateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

val dateFormat_option2: SimpleDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US) // Jul 14, 2022
val dateTimeFormat_option1: SimpleDateFormat = SimpleDateFormat(
    "MM/dd/yy hh:mm a",
    Locale.US,
) // 07/14/22 01:04 PM
val dateTimeFormat_option3: SimpleDateFormat = SimpleDateFormat(
    "M/d/y hh:mm a",
    Locale.US,
) // 7/14/2022 01:04 PM
val dateTimeFormat_option4: SimpleDateFormat = SimpleDateFormat(
    "MM/dd/yy HH:mm",
    Locale.US,
) // 07/15/22 13:04
val dateTimeFormat_option5: SimpleDateFormat = SimpleDateFormat(
    "MM/dd/yy-HHmmss",
    Locale.US,
) // 07/16/22-133040
/**
 * This format applies to kotlinx.datetime.LocalDateTime, not the java.time type, and its pattern
 * matches dateTimeFormat_option4.
 */
val localDateTimeFormat4 = LocalDateTime.Format {
    byUnicodePattern("MM/dd/yy HH:mm")
} // 07/15/22 13:04

val dayOfWeekAndMonthDayFormat: SimpleDateFormat = SimpleDateFormat(
    "EEEE, MMM d",
    Locale.US,
) // full day of week, abbreviated month, day of month
val monthAndDayFormat: SimpleDateFormat = SimpleDateFormat(
    "MMM d",
    Locale.US,
) // Abbreviated month and day of month
val dayOfWeekFormat: SimpleDateFormat = SimpleDateFormat(
    "EEE",
    Locale.US,
) // Abbreviated day of week
val fullDayOfWeekFormat: SimpleDateFormat = SimpleDateFormat(
    "EEEE",
    Locale.US,
) // Full day of week
val hourAMorPMFormat: SimpleDateFormat = SimpleDateFormat("h a", Locale.US)

val numericMonthDayFormat: SimpleDateFormat = SimpleDateFormat(
    "M/d",
    Locale.US,
)

/**
 * The device's current zone sets the wall-clock result, so the same Date can give different values
 * on devices in different zones.
 */
internal fun Date.parseDate(): java.time.LocalDateTime =
    this.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()

/**
 * Month and day are not zero-padded, e.g. March 5 gives 3/5.
 */
fun java.time.LocalDateTime.getDisplayDateTimeNumericMonthDayFormat(): String =
    this.format(dateTimeFormatter_numericMonthDay)
