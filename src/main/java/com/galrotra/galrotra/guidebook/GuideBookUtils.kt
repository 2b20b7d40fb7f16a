/*
 * Helpers that turn nullable values into display text: a nullable string into a StringOrResource,
 * and a timestamp into a short recency label measured against a supplied now.
 */
package com.galrotra.galrotra.guidebook

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

import java.time.Duration
import java.time.ZonedDateTime

import timber.log.Timber

fun String?.toStringOrResource(@StringRes resource: Int = R.string.empty) =
    this?.let { StringOrResource.Literal(it) } ?: StringOrResource.Resource(resource)

fun ZonedDateTime?.utcToRecencyDisplay(now: ZonedDateTime): String? {
    return try {
        this?.let { time ->
            val duration = Duration.between(now, time).abs()
            val minutes = duration.toMinutes()
            val hours = duration.toHours()
            val days = duration.toDays()
            // Each unit is a truncated total, checked smallest first: 45 s → "<1m ago", 90 min →
            // "1h ago", 30 h → "1d ago".
            when {
                minutes == 0L -> "<1m ago"
                minutes < 60 -> "${minutes}m ago"
                hours < 24 -> "${hours}h ago"
                else -> "${days}d ago"
            }
        }
    } catch (e: Throwable) {
        // A failure is logged and yields null, the same result as a null time.
        Timber.e(e)
        null
    }
}
