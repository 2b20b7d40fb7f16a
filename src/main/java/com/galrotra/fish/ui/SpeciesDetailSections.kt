/*
 * Builds the species detail sections from one private Section frame. Section stacks a title,
 * caller content made of label-value Lines, and an optional clickable link text that runs onLink.
 * Each public section maps its part of the species detail state to those lines, and sorts keyed
 * data so rows appear in a fixed order.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.galrotra.fish.ui.viewmodel.SpeciesDetailViewModel.State
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// The species detail screen's sections: each a title, its figures as text, and a link to its longer page.

@Composable
private fun Section(title: String, link: String? = null, onLink: () -> Unit = {}, content: @Composable () -> Unit) {
    // The link row appears only when link is non-null; sections that pass no link show just the
    // title and content, and their onLink is never called.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing250, vertical = YellowstoneTheme.spacing.spacing200),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        Text(title, style = YellowstoneTheme.typography.textTitle4, color = YellowstoneTheme.colors.textPrimary)
        content()
        link?.let { Text(it, style = YellowstoneTheme.typography.textButton3, color = YellowstoneTheme.colors.textPrimary, modifier = Modifier.clickable(onClick = onLink)) }
    }
}

@Composable
private fun Line(label: String, value: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
        Text(label, style = YellowstoneTheme.typography.textBody2, color = YellowstoneTheme.colors.textSecondary)
        Text(value, style = YellowstoneTheme.typography.textBody2, color = YellowstoneTheme.colors.textPrimary)
    }
}

@Composable
fun TipsAndTechniquesSection(body: String, onSeeMore: () -> Unit) {
    Section(stringResource(R.string.fish_tips_and_techniques_title), stringResource(R.string.fish_tips_and_techniques_see_more), onSeeMore) {
        // Shows at most four lines of the body, ellipsized, and leaves the full text to the
        // see-more link.
        Text(body, maxLines = 4, overflow = TextOverflow.Ellipsis, style = YellowstoneTheme.typography.textBody1, color = YellowstoneTheme.colors.textPrimary)
    }
}

@Composable
fun SpeciesLengthsSection(
    lengthData: Map<DateEpochMs, Map<State.FishLengthDisplayUnits, State.FishCount>>,
    lengthRange: String?,
    avgLength: String?,
    isMetric: Boolean,
) {
    // One unit suffix serves all length rows: centimeters when metric, inches otherwise. The
    // lengths themselves are not converted here.
    val unit = stringResource(if (isMetric) R.string.fish_unit_cm else R.string.fish_unit_in)
    Section(stringResource(R.string.fish_species_lengths_title)) {
        lengthRange?.let { Line(stringResource(R.string.fish_length_range), it) }
        avgLength?.let { Line(stringResource(R.string.fish_avg_length), it) }
        // The latest survey's lengths, shortest first: how many fish of each length were measured.
        lengthData.entries.maxByOrNull { it.key }?.value?.toSortedMap()?.forEach { (length, count) ->
            Line("${length.value} $unit", count.value.toString())
        }
    }
}

@Composable
fun AbundanceSection(abundanceData: State.AbundanceSectionData, onLearnMore: () -> Unit) {
    Section(stringResource(R.string.fish_abundance_title), stringResource(R.string.fish_learn_more), onLearnMore) {
        Line(stringResource(R.string.fish_abundance), stringResource(abundanceData.abundance.labelRes))
        // The range is shown as "min – max" with an en dash, for example "3 – 12".
        Line(stringResource(R.string.fish_avg_range), "${abundanceData.averageRangeMin} – ${abundanceData.averageRangeMax}")
        abundanceData.surveyYear?.let { Line(stringResource(R.string.fish_surveyed), it.toString()) }
        // An empty method string hides the catch-method line rather than showing an empty value.
        if (abundanceData.method.isNotEmpty()) Line(stringResource(R.string.fish_catch_method), abundanceData.method)
    }
}

@Composable
fun TrophyPotentialSection(speciesName: String, rows: Map<State.SurveyYear, State.FishLengthDisplayUnits>, isMetric: Boolean) {
    Section(stringResource(R.string.fish_trophy_potential_title)) {
        Line(
            stringResource(R.string.fish_trophy_table_header_year),
            stringResource(if (isMetric) R.string.fish_trophy_table_header_largest_fish_metric else R.string.fish_trophy_table_header_largest_fish_imperial),
        )
        // The newest survey year comes first, because compareByDescending orders by the year key
        // itself. Each year has one row, since the years are map keys.
        rows.toSortedMap(compareByDescending { it }).forEach { (year, length) -> Line(year.value.toString(), length.value.toString()) }
    }
}

@Composable
fun StockingHistorySection(
    stockingData: Set<State.StockingChartData>,
    totalStockingEffort: StockingEffortData?,
    lastStocked: String?,
    onLearnMore: () -> Unit,
) {
    Section(stringResource(R.string.fish_stocking_history_title), stringResource(R.string.fish_learn_more), onLearnMore) {
        // levelRes supplies the effort label; the line is skipped when there is no total effort.
        totalStockingEffort?.let { Line(stringResource(R.string.fish_stocking_effort), stringResource(it.levelRes)) }
        lastStocked?.let { Line(stringResource(R.string.fish_last_stocked), it) }
        // Each stocking series lists its years in ascending order, labelled by the series type
        // name in lower case. For example, a type named FRY in 2020 gives "fry 2020".
        stockingData.forEach { series ->
            series.yearKeyStockNumberValueMap.toSortedMap().forEach { (year, count) -> Line("${series.type.name.lowercase()} $year", count.toString()) }
        }
    }
}
