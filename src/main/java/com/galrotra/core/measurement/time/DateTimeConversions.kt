package com.galrotra.core.measurement.time

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/** Date-time conversions in the device's time zone. */

fun Date.toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(toInstant(), ZoneId.systemDefault())

fun LocalDateTime.toDate(): Date = Date.from(atZone(ZoneId.systemDefault()).toInstant())

fun LocalDateTime.toEpochMilli(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

/** Null in, null out. */
fun toEpochMilli(dateTime: LocalDateTime?): Long? = dateTime?.toEpochMilli()

/** Null when the value is outside the range a LocalDateTime can hold. */
fun getLocalDateTimeFromEpochMilli(epochMilli: Long): LocalDateTime? =
    runCatching { LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMilli), ZoneId.systemDefault()) }.getOrNull()
