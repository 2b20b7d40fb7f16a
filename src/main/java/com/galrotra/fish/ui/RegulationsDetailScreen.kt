/*
 * Shows one authority's regulation from the loaded detail state as a scrolling, padded column of
 * texts, dropping each line whose data is missing.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.fish.ui.viewmodel.RegulationsDetailViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The authority's special regulations for the waterbody, when it was last checked, and its regulations page. */
@Composable
fun RegulationsDetailScreen(state: RegulationsDetailViewModel.State.Loaded) {
    // regulation may be null, so every read below goes through a safe call; when it is null only
    // the empty column is drawn.
    val item = state.regulation
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(YellowstoneTheme.spacing.spacing200),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
    ) {
        // Authority and state are joined with ", " and used as the title; the line is skipped when
        // both are null.
        listOfNotNull(item?.authorityName, item?.stateName).joinToString(", ").takeIf { it.isNotEmpty() }?.let {
            Text(it, style = YellowstoneTheme.typography.textTitle3, color = YellowstoneTheme.colors.textPrimary)
        }
        item?.specialRegulationHeader?.let { Text(it, style = YellowstoneTheme.typography.textBody1, color = YellowstoneTheme.colors.textPrimary) }
        item?.specialRegulationSummary?.let { Text(it, style = YellowstoneTheme.typography.textBody2, color = YellowstoneTheme.colors.textSecondary) }
        // Needs both the date and its format resource; the smart cast after the null check lets
        // item be used directly.
        if (item?.lastChecked != null && item.lastCheckedFormatRes != null) {
            Text(stringResource(item.lastCheckedFormatRes, item.lastChecked), style = YellowstoneTheme.typography.textMetadata1, color = YellowstoneTheme.colors.textDim)
        }
        // The regulations URL is shown as plain text, not as a link.
        item?.regulationsUrl?.let { Text(it, style = YellowstoneTheme.typography.textMetadata1, color = YellowstoneTheme.colors.textDim) }
    }
}
