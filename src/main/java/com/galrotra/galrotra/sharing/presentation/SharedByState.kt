package com.galrotra.galrotra.sharing.presentation

import java.text.DateFormat
import java.util.Date
import kotlinx.datetime.Instant

/** Who shared a content item with the user, when it was last changed, and whether the share lets the user copy it. */
data class SharedByState(
    val displayName: String,
    val avatarUrl: String?,
    val formattedTime: String,
    val hasCopyPermission: Boolean,
) {
    companion object {
        /** An ISO-8601 instant ("2026-12-17T15:57:02Z") as a date; null when it can't be read. */
        fun formatDateString(value: String): Date? = runCatching { Date(Instant.parse(value).toEpochMilliseconds()) }.getOrNull()

        /** The date in the device's medium date format; empty without one. */
        fun formatDateToString(date: Date?): String = date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }.orEmpty()
    }
}
