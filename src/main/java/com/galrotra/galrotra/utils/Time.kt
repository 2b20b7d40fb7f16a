package com.galrotra.galrotra.utils

/** A day relative to today, as a count of days to add ([Calendar.isTime]). */
enum class Time(val value: Int) {
    Today(0),
    Yesterday(-1),
    Tomorrow(1),
}
