/*
 * Lays out three reading pages on one shared scrolling column, with title and body styles from the
 * theme. Two pages show fixed text from string resources, with legend rows and lists. The tips
 * page takes a loaded view-model state and shows its hero image, body text and a tappable source
 * line.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.fish.ui.viewmodel.TipsAndTechniquesViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// The species detail's longer pages: abundance and stocking history explained, and the full tips.

@Composable
private fun Page(content: @Composable () -> Unit) {
    // Modifier order matters here. The background comes after verticalScroll, so it covers the
    // full scrolled content. The padding comes after the background, so the margin is painted too.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).background(YellowstoneTheme.colors.backgroundPrimary)
            .padding(YellowstoneTheme.spacing.spacing250),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
    ) { content() }
}

/**
 * Every page uses the same title style and primary text color for its section titles.
 */
@Composable
private fun Heading(text: String) = Text(text, style = YellowstoneTheme.typography.textTitle4, color = YellowstoneTheme.colors.textPrimary)

@Composable
private fun Body(text: String) = Text(text, style = YellowstoneTheme.typography.textBody1, color = YellowstoneTheme.colors.textPrimary)

@Composable
fun AbundanceSeeMoreScreen() = Page {
    Heading(stringResource(R.string.fish_abundance_estimate_title))
    Body(stringResource(R.string.fish_abundance_estimate_desc))
    Heading(stringResource(R.string.fish_abundance_charts_title))
    Body(stringResource(R.string.fish_abundance_charts_intro))
    // Each legend row pairs a chart marker drawn by its own composable with its label, centered
    // vertically and spaced by the theme.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
        AbundanceSeeMoreScreenClipBox(); Body(stringResource(R.string.fish_abundance_charts_legend_avg_range))
    }
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
        AbundanceSeeMoreScreenSurfaceBox(); Body(stringResource(R.string.fish_abundance_charts_legend_statewide))
    }
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
        AbundanceSeeMoreScreenTriangleIcon(); Body(stringResource(R.string.fish_abundance_charts_legend_cpue))
    }
    Heading(stringResource(R.string.fish_abundance_ratings_title))
    Body(stringResource(R.string.fish_abundance_ratings_intro))
    // One line per rating, in enum order from OUTLIER to LOW, as "label: description" built from
    // the rating's labelRes and descRes. Adding a rating adds a line here.
    AbundanceRating.entries.forEach { Body("${stringResource(it.labelRes)}: ${stringResource(it.descRes)}") }
    Heading(stringResource(R.string.fish_lake_classes_title))
    // The three lake-class paragraphs always appear in this order.
    listOf(R.string.fish_lake_classes_para_1, R.string.fish_lake_classes_para_2, R.string.fish_lake_classes_para_3).forEach { Body(stringResource(it)) }
}

@Composable
fun StockingHistoryLearnMoreScreen() = Page {
    Heading(stringResource(R.string.fish_stocking_overview_title))
    Body(stringResource(R.string.fish_stocking_overview_para_1))
    Body(stringResource(R.string.fish_stocking_overview_para_2))
    Heading(stringResource(R.string.fish_life_stages_title))
    Body(stringResource(R.string.fish_life_stages_intro))
    // Each life stage appears as "name: description", in the order fry, fingerlings, yearlings,
    // adults.
    listOf(
        R.string.fish_life_stage_fry to R.string.fish_life_stage_fry_desc,
        R.string.fish_life_stage_fingerlings to R.string.fish_life_stage_fingerlings_desc,
        R.string.fish_life_stage_yearlings to R.string.fish_life_stage_yearlings_desc,
        R.string.fish_life_stage_adults to R.string.fish_life_stage_adults_desc,
    ).forEach { (stage, desc) -> Body("${stringResource(stage)}: ${stringResource(desc)}") }
    Heading(stringResource(R.string.fish_stocking_effort_understanding_title))
    Body(stringResource(R.string.fish_stocking_effort_understanding_intro))
    Body(stringResource(R.string.fish_stocking_effort_high_above_desc))
    Body(stringResource(R.string.fish_stocking_effort_low_below_desc))
}

/**
 * Takes only the Loaded state, so the caller must handle loading and errors before calling.
 */
@Composable
fun TipsAndTechniquesScreen(state: TipsAndTechniquesViewModel.State.Loaded, onOpenCopyright: () -> Unit) = Page {
    FishImageHero(state.speciesName, state.imageUrl)
    Body(state.body)
    // The prefix and the source name come from separate strings joined with one space. The whole
    // line is the click target that calls onOpenCopyright.
    Text(
        "${stringResource(R.string.fish_tips_source_prefix)} ${stringResource(R.string.fish_tips_source_name)}",
        style = YellowstoneTheme.typography.textMetadata1,
        color = YellowstoneTheme.colors.textDim,
        modifier = Modifier.clickable(onClick = onOpenCopyright),
    )
}
