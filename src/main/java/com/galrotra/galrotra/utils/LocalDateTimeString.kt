package com.galrotra.galrotra.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** This ISO-8601 instant as a local date-time string (ISO, without zone) in the device's time zone. */
fun String.toLocalDateTimeString(): String =
    LocalDateTime.ofInstant(Instant.parse(this), ZoneId.systemDefault()).toString()
