/*
 * Draws the tools tab as one full-width column. Up to two upsell lines sit on top, then one
 * clickable text row for each tool in the given order, and each tap is passed back to the
 * fragment's onToolClicked.
 */
package com.galrotra.galrotra.tools

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R

/**
 * The tools tab's buttons, in [order]; trail cameras only with access to them ([display]), and
 * the upsell lines for plans without all tools.
 */
@Composable
fun ToolsButtonUI(order: List<ToolsButtonsEnum>, fragment: ToolsFragment, display: ToolsButtonDisplay) {
    Column(Modifier.fillMaxWidth()) {
        if (display.showAllToolsUpsell) {
            Text(stringResource(R.string.tools_upsell_all_tools), Modifier.padding(16.dp))
        }
        if (display.showEliteToolsUpsell) {
            Text(stringResource(R.string.tools_upsell_elite_tools), Modifier.padding(16.dp))
        }
        // The filter keeps every tool except TRAIL_CAMERAS, which stays only when
        // display.showTrailCam is true; with order [TRACK, TRAIL_CAMERAS] and showTrailCam false,
        // only TRACK is drawn.
        order.filter { it != ToolsButtonsEnum.TRAIL_CAMERAS || display.showTrailCam }.forEach { tool ->
            Text(
                stringResource(tool.title),
                Modifier
                    .fillMaxWidth()
                    .clickable { fragment.onToolClicked(tool) }
                    .padding(16.dp),
            )
        }
    }
}
