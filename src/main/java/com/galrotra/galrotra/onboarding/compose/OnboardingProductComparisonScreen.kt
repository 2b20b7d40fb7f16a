/*
 * Renders a server-sent comparison chart as a plain grid: an optional title and subtitle, then a
 * header row of plan names and one row per feature with a cell per plan column. The grid is drawn
 * eagerly in a Column, with each ComparisonCellState mapped to a check, a cross or blank text.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.ComparisonCellState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The comparison chart page: its title and subtitle, then the matrix, a column per plan and a row per feature. */
@Composable
fun OnboardingProductComparisonScreen(
    pageData: OnboardingResponseQuery.OnOnboardingComparisonChart,
    isLeftAlign: Boolean,
) {
    // Only the title and subtitle follow isLeftAlign; the grid cells are always centred.
    val align = if (isLeftAlign) TextAlign.Start else TextAlign.Center
    val spacing = YellowstoneTheme.spacing
    Column(Modifier.fillMaxWidth().padding(spacing.spacing200), verticalArrangement = Arrangement.spacedBy(spacing.spacing100)) {
        pageData.title?.let {
            Text(it, Modifier.fillMaxWidth(), YellowstoneTheme.colors.textPrimary, textAlign = align, style = YellowstoneTheme.typography.textTitle3)
        }
        pageData.subtitle?.let {
            Text(it, Modifier.fillMaxWidth(), YellowstoneTheme.colors.textDim, textAlign = align, style = YellowstoneTheme.typography.textBody1)
        }
        // Without a matrix the page stops after its texts, since return@Column leaves only the
        // column's lambda.
        val matrix = pageData.matrix ?: return@Column
        Row(Modifier.fillMaxWidth().padding(top = spacing.spacing200)) {
            // A blank cell with the same weight as each row's label keeps the plan names above
            // their cells.
            Text("", Modifier.weight(1f))
            matrix.columns.forEach {
                Text(it, Modifier.width(COLUMN_WIDTH), YellowstoneTheme.colors.textPrimary, textAlign = TextAlign.Center, style = YellowstoneTheme.typography.textBody1Bold)
            }
        }
        matrix.rows.forEach { row ->
            HorizontalDivider(color = YellowstoneTheme.colors.textDim.copy(alpha = 0.2f))
            // The columns set the cell count: a row with fewer cells gets blank trailing cells
            // through getOrNull, and cells beyond the last column are not shown. Checks use the
            // brand color and everything else the dim color.
            Row(Modifier.fillMaxWidth()) {
                Text(row.label, Modifier.weight(1f), YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1)
                // A row holds a cell per column, in the columns' order.
                matrix.columns.indices.forEach { column ->
                    Text(
                        cellText(row.cells.getOrNull(column)),
                        Modifier.width(COLUMN_WIDTH),
                        if (row.cells.getOrNull(column) == ComparisonCellState.CHECK) YellowstoneTheme.colors.brandPrimary else YellowstoneTheme.colors.textDim,
                        textAlign = TextAlign.Center,
                        style = YellowstoneTheme.typography.textBody1Bold,
                    )
                }
            }
        }
    }
}

/**
 * One width shared by headings and cells keeps them aligned, while the label column takes the
 * rest.
 */
private val COLUMN_WIDTH = 72.dp

/**
 * Any state other than CHECK or X, including null, shows as blank.
 */
private fun cellText(state: ComparisonCellState?): String = when (state) {
    ComparisonCellState.CHECK -> "✓"
    ComparisonCellState.X -> "✕"
    else -> ""
}
