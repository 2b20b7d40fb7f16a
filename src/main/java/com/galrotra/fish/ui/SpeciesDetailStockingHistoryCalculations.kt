/*
 * Turns stocking figures into chart text: compact y-axis labels, and (label, count) points for one
 * chosen life stage. Years are sorted ascending and shown by their last two digits, so 2019
 * becomes '19; an unmatched stage gives an empty list.
 */
package com.galrotra.fish.ui

import com.galrotra.fish.domain.FishLifeStage
import com.galrotra.fish.ui.viewmodel.SpeciesDetailViewModel

fun formatYAxisLabel(value: Int): String {
    return when {
        value >= 1_000_000 -> {
            val millions = value / 1_000_000
            // Only one decimal digit survives, by truncation: 1_250_000 gives remainder 2 and
            // "1.2M", 1_050_000 gives 0 and plain "1M", and 999 falls through to "999".
            val remainder = (value % 1_000_000) / 100_000
            if (remainder == 0) "${millions}M" else "$millions.$remainder" + "M"
        }
        value >= 1_000 -> {
            val thousands = value / 1_000
            val remainder = (value % 1_000) / 100
            if (remainder == 0) "${thousands}K" else "$thousands.$remainder" + "K"
        }
        else -> value.toString()
    }
}

/** Build chart points (year label, value) from selected stocking type; sorted ascending by year. */
fun convertToChartData(
    data: Set<SpeciesDetailViewModel.State.StockingChartData>,
    selectedType: FishLifeStage,
): List<Pair<String, Int>> =
    data.find { it.type == selectedType }?.yearKeyStockNumberValueMap
        ?.entries?.sortedBy { it.key }
        ?.map { (year, value) -> "'${year.toString().takeLast(2)}" to value }
        ?: emptyList()
