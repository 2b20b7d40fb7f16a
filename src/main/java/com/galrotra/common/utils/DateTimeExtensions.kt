/*
 * Helpers for date arithmetic: counting calendar days between two Dates in the device zone,
 * formatting a Date as year-month-day, and finding the midpoint of two zoned times.
 */
package com.galrotra.common.utils

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/**
 * All dates interval inclusive e.g. today.daysBetween(today) = 0; today.daysBetween(today.plusDays(1)) =1
 */
fun Date.daysBetween(other: Date): Int {
    // Swapping receiver and argument keeps the result non-negative whatever order they come in.
    if (this.after(other)) {
        return other.daysBetween(this)
    }
    // Compares calendar dates rather than elapsed time, so 23:59 to 00:01 the next day counts as
    // 1.
    return ChronoUnit.DAYS.between(
        this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
        other.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
    ).toInt()
}

/**
 * Returns an ISO date String e.g. "2020-04-14"
 */
fun Date.getIso8601Date(): String {
    return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(this)
}

/**
 * Works in whole epoch seconds, so sub-second parts are dropped and odd gaps truncate, e.g. a
 * 5-second span moves forward 2 seconds; an earlier endTime gives a result before the receiver.
 */
fun ZonedDateTime.getMiddleTimeBetween(endTime: ZonedDateTime): ZonedDateTime = this.plusSeconds(
    (endTime.toEpochSecond() - this.toEpochSecond()) / 2,
)
