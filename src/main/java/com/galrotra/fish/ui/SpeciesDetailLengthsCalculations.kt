package com.galrotra.fish.ui

import com.galrotra.fish.ui.viewmodel.SpeciesDetailViewModel.State

import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

// ---------------------------------------------------------------------------
// Pure domain-mapping helpers for the Species Detail screen
// ---------------------------------------------------------------------------

/** Converts a keyed state map into [SpeciesLengthsDateOption] entries sorted by date. */
internal fun Map<DateEpochMs, Map<State.FishLengthDisplayUnits, State.FishCount>>.toSortedDateOptions(): List<SpeciesLengthsDateOption> =
    entries
        .sortedBy { it.key }
        .map { (dateKey, _) ->
            val ldt = Instant.fromEpochMilliseconds(dateKey.value).toLocalDateTime(TimeZone.UTC)
            // Only the year and the capitalised month name are kept; the count map for each date
            // is ignored. Conversion uses UTC, so the label does not depend on the device time
            // zone.
            SpeciesLengthsDateOption(
                year = ldt.year.toString(),
                month = ldt.month.name.lowercase().replaceFirstChar { it.uppercaseChar() }
            )
        }

/** Weighted average length in display units (rounded). */
internal fun Map<State.FishLengthDisplayUnits, State.FishCount>.weightedAvgLength(): Int {
    // Without the fallback to 1, an empty map gives 0/0f = NaN and roundToInt throws. Example:
    // lengths 10×2 and 20×1 give 40/3 ≈ 13.3, which rounds to 13.
    val totalFish = values.sumOf { it.value }.takeIf { it > 0 } ?: 1
    return (entries.sumOf { (units, count) -> units.value * count.value } / totalFish.toFloat()).roundToInt()
}

/** Returns the [min, max] length span in display units. Null when the map is empty. */
internal fun Map<State.FishLengthDisplayUnits, State.FishCount>.lengthRange(): Pair<Int, Int>? {
    val min = keys.minOrNull()?.value ?: return null
    val max = keys.maxOrNull()?.value ?: return null
    return min to max
}

/**
 * Chart domain max using magnitude-relative bucketing.
 * Computes bucket size as (max/steps) rounded up to 1, 2, 5, or 10 ×10^n, then returns
 * steps × bucketSize.
 */
internal fun calculateNiceMax(maxValue: Int, steps: Int = 3): Int {
    // A maximum of zero or below gives a bucket of 1 for each step.
    if (maxValue <= 0) return steps
    val raw = maxValue.toDouble() / steps
    // When maxValue < steps, raw is below 1 and 10^floor(log10) truncates to 0, so it is raised to
    // 1. Example: max 2 and 3 steps give bucket 1 and a result of 3. Max 47 gives raw 15.7, bucket
    // 20 and a result of 60.
    val magnitude = 10.0.pow(floor(log10(raw))).toInt().coerceAtLeast(1)
    val bucketSize = when {
        raw <= magnitude -> magnitude
        raw <= magnitude * 2 -> magnitude * 2
        raw <= magnitude * 5 -> magnitude * 5
        else -> magnitude * 10
    }
    return steps * bucketSize
}
