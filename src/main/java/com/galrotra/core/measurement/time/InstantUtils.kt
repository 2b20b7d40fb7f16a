/*
 * Drops sub-millisecond precision from an Instant by round-tripping through epoch milliseconds.
 */
package com.galrotra.core.measurement.time

import kotlinx.datetime.Instant

fun Instant.withMillisPrecision(): Instant {
    return Instant.fromEpochMilliseconds(toEpochMilliseconds())
}
