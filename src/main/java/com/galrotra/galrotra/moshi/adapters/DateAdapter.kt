package com.galrotra.galrotra.moshi.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

/** Reads and writes a [Date] as an ISO-8601 UTC timestamp ("2024-05-01T12:00:00Z"). */
class DateAdapter {
    @ToJson
    fun toJson(date: Date): String = date.toInstant().toString()

    @FromJson
    fun fromJson(value: String): Date = Date.from(java.time.Instant.parse(value))
}
