package com.usercreatedcontent.ui.core.utils

import java.text.DateFormat
import java.util.Date
import kotlinx.datetime.Instant

/** The day of this instant in the device's locale and time zone (e.g. "Mar 4, 2025"). */
fun Instant.formatToDay(): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(toEpochMilliseconds()))

/** The day and time of this instant in the device's locale and time zone. */
fun Instant.formatToDayAndTime(): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(toEpochMilliseconds()))
