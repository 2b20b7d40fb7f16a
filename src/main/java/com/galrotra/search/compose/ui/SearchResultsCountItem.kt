/*
 * Draws one line of dim body text as an entry in a lazy list. The text comes from getHeaderText
 * applied to the screen display.
 */
package com.galrotra.search.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class SearchResultsCountItem(
    private val display: SearchScreenDisplay,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The row fills the width and is padded only at the start and top, so the text is inset
        // from the left and has no bottom or end spacing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YellowstoneTheme.spacing.spacing250,
                    top = YellowstoneTheme.spacing.spacing250,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The test tag lets UI tests find this text node by SearchResultItemCountText.
            Text(
                text = getHeaderText(display),
                modifier = Modifier.testTag("SearchResultItemCountText"),
                color = YellowstoneTheme.colors.textDim,
                style = YellowstoneTheme.typography.textBody1,
            )
        }
    }
}
