package com.galrotra.fish.ui.mapper

import java.time.LocalDate
import java.time.ZoneId

import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

/**
 * Uses UTC, not the device zone, so the date can differ locally.
 */
fun Instant.toUtcLocalDate(): LocalDate {
    return this.toJavaInstant().atZone(ZoneId.of("UTC")).toLocalDate()
}
