/*
 * Renders one entry of the search list by its kind and passes every tap up through the callbacks
 * it is given. Results report the list as their origin. Examples show a string resource. Recent
 * entries split into a tappable text and a remove button.
 */
package com.galrotra.search.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.search.R
import com.galrotra.search.SearchItem
import com.galrotra.search.SelectedSearchResultOrigin
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** One row of the search list: a result (its name and where it is), an example, or a recent search with its remove button. */
@Composable
internal fun SearchListItem(
    item: SearchItem,
    onResultSelected: (SearchItem.SearchResultItem, SelectedSearchResultOrigin) -> Unit,
    onExampleSelected: (SearchItem.SearchExampleItem) -> Unit,
    onRecentSelected: (SearchItem.SearchRecentItem) -> Unit,
    onRemoveRecent: (SearchItem.SearchRecentItem) -> Unit,
) {
    // All three kinds share this modifier, so every row has the same width and padding; each kind
    // adds its own click handling on top.
    val rowModifier = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing250, vertical = YellowstoneTheme.spacing.spacing150)
    when (item) {
        is SearchItem.SearchResultItem -> Column(rowModifier.clickable { onResultSelected(item, SelectedSearchResultOrigin.LIST) }) {
            Text(item.resultText, style = YellowstoneTheme.typography.textSubtitle2)
            // The nearby location wins when present; otherwise county and state are joined. For
            // example, a county with a null state gives the county alone, and both null give "",
            // which ifEmpty turns into null so no second line is drawn.
            val place = item.nearbyLocation ?: listOfNotNull(item.county, item.stateAbbr).joinToString(", ").ifEmpty { null }
            place?.let { Text(it, color = YellowstoneTheme.colors.textDim, style = YellowstoneTheme.typography.textBody2) }
        }
        is SearchItem.SearchExampleItem -> Text(
            stringResource(item.resultText),
            rowModifier.clickable { onExampleSelected(item) },
            color = YellowstoneTheme.colors.textDim,
        )
        is SearchItem.SearchRecentItem -> Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
            // Only the text takes the tap, and its weight fills the row, which keeps the remove
            // button at the end so that its tap removes the entry rather than searching it again.
            Text(item.recentText, Modifier.weight(1f).clickable { onRecentSelected(item) })
            TextButton(onClick = { onRemoveRecent(item) }) { Text(stringResource(R.string.search_remove_recent)) }
        }
    }
}
