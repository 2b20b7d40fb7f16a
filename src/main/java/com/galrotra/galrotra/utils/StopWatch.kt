package com.galrotra.galrotra.utils

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.NANOSECONDS

/**
 * Provides an interface around [SystemClock] to provide start/stop and elapsed time
 * -- useful for onetime, ad-hoc timing metrics.
 *
 * Is intended to provide a lifecycle that can be started/stopped, accumulate time while running,
 * and pause and subsequently pickup running with the same, single StopWatch instance.
 *
 * The _current time_ source can be injected -- one might want something other than
 * _real, elapsed time_, for instance (metrics within a block of coroutine code
 * that are forced to return immediately, etc.).
 *
 * Should be used like so:
 *
 * ```
 * val sw = StopWatch().apply { start() }
 * // do work...
 * withContext(Default) {
 *   metric(sw.elapsed(MICROSECONDS))
 * }
 * // maybe more work or not
 * sw.stop()
 * metric(sw.elapsed(MILLISECONDS))
 * ```
 */
internal class StopWatch(
    private val currentTime: () -> Long = { SystemClock.elapsedRealtimeNanos() } // -- a function that provides the time as a Long
) {
    var running = false
        private set
    private var elapsedNanoseconds = 0L
    // Reading of currentTime() at the last start; only meaningful while running. Stop/start pairs
    // accumulate into elapsedNanoseconds.
    private var start = 0L

    /**
     * Starts the stopwatch -- has no effect if already running
     */
    fun start(): StopWatch {
        if (running) return this
        start = currentTime()
        running = true
        return this
    }

    /**
     * Starts the stopwatch with an offset in milliseconds -- has no effect if already running
     */
    fun start(elapsedMillis: Long): StopWatch {
        if (running) return this
        // The offset adds to any time already accumulated. For example, 1500 ms adds 1_500_000_000
        // ns.
        val nano = TimeUnit.NANOSECONDS.convert(elapsedMillis, TimeUnit.MILLISECONDS)
        start = currentTime()
        elapsedNanoseconds += nano
        running = true
        return this
    }

    /**
     * Stops the stopwatch -- has no effect if not already running
     */
    fun stop(): StopWatch {
        if (!running) return this

        running = false
        // Adds only the span since the last start, so paused time is never counted.
        elapsedNanoseconds += currentTime() - start
        return this
    }

    /**
     * Resets the watch to 0 and sets to not running
     */
    fun reset(): StopWatch {
        // Discards an in-progress span without reading the clock; start is overwritten on the next
        // start.
        elapsedNanoseconds = 0
        running = false
        return this
    }

    /**
     * Returns the elapsed time in the specified unit of measure
     */
    fun elapsed(unit: TimeUnit): Long =
        unit.convert(
            if (running) elapsedNanoseconds + currentTime() - start
            else elapsedNanoseconds,
            NANOSECONDS
        )

    /**
     * Returns the elapsed time in milliseconds
     */
    override fun toString(): String = toString(MILLISECONDS)

    /**
     * Returns the elapsed time in the specified unit of measure, to the specified precision
     */
    fun toString(unit: TimeUnit, precision: Int = 3): String {
        val nano = NANOSECONDS
        // Double division keeps the fraction that elapsed(unit) would truncate. For example,
        // 2_500_000 ns in MILLISECONDS is 2.5.
        val value = elapsed(nano).toDouble() / nano.convert(1, unit)
        // Uses the default locale, so the decimal separator may be a comma.
        return "%.${precision}f %s".format(value, unit.abbreviation())
    }
}

/** The unit's short name, as in "2.500 ms". */
private fun TimeUnit.abbreviation(): String = when (this) {
    TimeUnit.NANOSECONDS -> "ns"
    TimeUnit.MICROSECONDS -> "\u03bcs"
    TimeUnit.MILLISECONDS -> "ms"
    TimeUnit.SECONDS -> "s"
    TimeUnit.MINUTES -> "min"
    TimeUnit.HOURS -> "h"
    TimeUnit.DAYS -> "d"
}
