/*
 * Turns an epoch-millisecond timestamp string into a localized "last seen" phrase, using words and
 * date patterns from LastSeenStrings. Under a day it gives relative minutes or hours; from a day
 * on it gives an absolute time and date.
 */
package com.galrotra.locationsharing.api

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.max

class LastSeenFormatter(private val strings: LastSeenStrings) {
    fun formatLastSeen(
        currentTimestampUpdate: String?,
        zoneId: ZoneId = ZoneId.systemDefault(),
        locale: Locale = Locale.getDefault()
    ): String? {
        // A null or non-numeric timestamp gives null rather than a phrase.
        val epochMillis = currentTimestampUpdate?.toLongOrNull() ?: return null
        val lastUpdate = Instant.ofEpochMilli(epochMillis)
        // Clamped at zero, so a future timestamp reads as now. toMinutes truncates, so 59 seconds
        // counts as 0.
        val minutesAgo = max(0L, Duration.between(lastUpdate, Instant.now()).toMinutes())

        return when {
            minutesAgo < 1 -> strings.now
            minutesAgo == 1L -> "${strings.lastSeen} $minutesAgo ${strings.minute} ${strings.ago}"
            minutesAgo < 60 -> "${strings.lastSeen} $minutesAgo ${strings.minutes} ${strings.ago}"
            // Under 1440 minutes the span is split into hours and a remainder, for example 135
            // minutes gives 2 hours, 15 minutes.
            minutesAgo < 1440 -> {
                val hours = minutesAgo / 60
                val minutes = minutesAgo % 60

                val hourUnit = if (hours == 1L) strings.hour else strings.hours

                when (minutes) {
                    0L -> "${strings.lastSeen} $hours $hourUnit ${strings.ago}"
                    1L -> "${strings.lastSeen} $hours $hourUnit, $minutes ${strings.minute} ${strings.ago}"
                    else -> "${strings.lastSeen} $hours $hourUnit, $minutes ${strings.minutes} ${strings.ago}"
                }
            }
            else -> {
                // From one day on, the instant is placed in the given zone, and the two patterns
                // are formatted in the given locale and joined by the at word.
                val zonedDateTime = lastUpdate.atZone(zoneId)

                val timeFormatter = DateTimeFormatter.ofPattern(
                    strings.absolutePrefixFormat,
                    locale
                )

                val dateFormatter = DateTimeFormatter.ofPattern(
                    strings.absolutePostfixFormat,
                    locale
                )

                "${strings.lastSeen} ${zonedDateTime.format(timeFormatter)} ${strings.at} ${zonedDateTime.format(dateFormatter)}"
            }
        }
    }
}
