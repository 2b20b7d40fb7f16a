/*
 * Checks whether a calendar falls on the day that lies time.value days from now.
 */
package com.galrotra.galrotra.utils

import java.util.Calendar

fun Calendar.isTime(time: Time): Boolean {
    val calendarValue = Calendar.getInstance()
    // Shifts now by time.value days, then compares only day of year and year, so the time of day
    // is ignored.
    calendarValue.add(Calendar.DAY_OF_YEAR, time.value)

    return (
        calendarValue.get(Calendar.DAY_OF_YEAR) == this.get(Calendar.DAY_OF_YEAR) &&
            calendarValue.get(Calendar.YEAR) == this.get(Calendar.YEAR)
        )
}

fun Calendar.isToday(): Boolean {
    return isTime(Time.Today)
}

fun Calendar.isYesterday(): Boolean {
    return isTime(Time.Yesterday)
}

fun Calendar.isTomorrow(): Boolean {
    return isTime(Time.Tomorrow)
}
