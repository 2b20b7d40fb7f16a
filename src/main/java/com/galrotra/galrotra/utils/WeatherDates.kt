package com.galrotra.galrotra.utils

import com.galrotra.galrotra.data.dto.WeatherConditionDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The date and hour in the device's time zone, e.g. "2020-04-14T07": the key of one weather hour. */
fun getIso8601DateAndHour(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH", Locale.US).format(date)

/** Midnight (device time zone) of an ISO date such as "2020-04-14"; throws ParseException on anything else. */
fun parseISO8601Date(iso8601Date: String): Date = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(iso8601Date)!!

/** An ISO 8601 date and time with its offset ("2024-05-01T13:00:00Z", "2024-05-01T13:00:00-06:00") as a [Date]. */
fun parseWeatherISO8601DateTimeHour(iso8601DateTime: String): Date = Date.from(java.time.OffsetDateTime.parse(iso8601DateTime).toInstant())

private fun WeatherConditionDto.format(date: Date?, pattern: String): String {
    val zone = timeZone
    return date?.let {
        SimpleDateFormat(pattern, Locale.getDefault()).apply {
            if (zone != null) timeZone = TimeZone.getTimeZone(zone)
        }.format(it)
    }.orEmpty()
}

/** Today's sunrise at the weather's place, e.g. "6:42"; empty when unknown. */
fun WeatherConditionDto.getDisplaySunriseTime(): String = format(getToday().sunriseTime, "h:mm")

/** "AM" or "PM" of today's sunrise; empty when unknown. */
fun WeatherConditionDto.getDisplaySunriseAMPM(): String = format(getToday().sunriseTime, "a")

/** Today's sunset at the weather's place, e.g. "5:10"; empty when unknown. */
fun WeatherConditionDto.getDisplaySunsetTime(): String = format(getToday().sunsetTime, "h:mm")

/** "AM" or "PM" of today's sunset; empty when unknown. */
fun WeatherConditionDto.getDisplaySunsetAMPM(): String = format(getToday().sunsetTime, "a")

/** When the weather was downloaded, e.g. "Mar 4, 2024 3:07 PM", in the device's time zone. */
fun WeatherConditionDto.getUpdatedDateTime(): String = updatedAt.getCreateDateTime_Option1()
