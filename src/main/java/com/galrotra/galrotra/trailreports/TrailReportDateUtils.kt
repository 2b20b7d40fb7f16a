package com.galrotra.galrotra.trailreports

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/** The dates of trail reports: as shown, as picked in the report form, and their age. */
object TrailReportDateUtils {
    private val displayFormat = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)
    private val pickerFormat = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)

    fun isoDateToDisplay(date: LocalDate?): String? = date?.format(displayFormat)

    /** An ISO date (yyyy-MM-dd) as shown. */
    fun isoDateToDisplay(date: String?): String? = date?.let { isoDateToDisplay(LocalDate.parse(it)) }

    fun daysAgo(date: LocalDate, today: LocalDate = LocalDate.now()): Long = ChronoUnit.DAYS.between(date, today)

    /** A date picked in the form (MM/dd/yyyy) as the supergraph takes it. */
    fun reportPickerDateToInputLocalDate(pickerDate: String): LocalDate = LocalDate.parse(pickerDate, pickerFormat)
}
