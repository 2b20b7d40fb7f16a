package com.galrotra.galrotra.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** [date] as ISO 8601 in UTC, to the second ("2024-05-01T12:00:00+00:00"). */
fun getIso8601DateTimeUTC(date: Date): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
