/*
 * Renders epoch milliseconds as month/day/two-digit-year and 24-hour time in the device's current
 * default time zone.
 */
package com.galrotra.hunt.uccliveevents.presentation.util

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.byUnicodePattern
import kotlinx.datetime.toLocalDateTime

fun formatTimestamp(epochMillis: Long): String {
    val instant = Instant.fromEpochMilliseconds(epochMillis)
    val localDateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())

   // A new format is built on every call; for example, 0 in UTC gives 01/01/70 00:00:00.
   return LocalDateTime.Format {
        byUnicodePattern("MM/dd/yy HH:mm:ss")
    }.format(localDateTime)
}
