package com.galrotra.common.time

import java.util.Date
import kotlinx.datetime.Instant

/** The same moment as a kotlinx-datetime [Instant], to the millisecond. */
fun Date.toKotlinInstant(): Instant = Instant.fromEpochMilliseconds(time)

/** The same moment as a [Date], to the millisecond. */
fun Instant.toDate(): Date = Date(toEpochMilliseconds())
