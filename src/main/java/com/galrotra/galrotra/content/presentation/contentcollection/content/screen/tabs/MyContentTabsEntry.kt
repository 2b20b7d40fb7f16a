/*
 * Shows one of several MyContentEntry tabs and keeps the chosen index across recreation with
 * rememberSaveable.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** My content's tabs (created, saved): a tab row over the chosen tab; one tab alone shows without the row. */
class MyContentTabsEntry(private val tabs: List<MyContentEntry>) : MyContentEntry {
    @Composable
    override fun Content() {
        var selected by rememberSaveable { mutableIntStateOf(0) }
        Column {
            // With one tab or none the row is hidden and index 0 stays selected.
            if (tabs.size > 1) {
                TabRow(selectedTabIndex = selected) {
                    // A tab whose title is null gets no text.
                    tabs.forEachIndexed { index, tab ->
                        Tab(selected = index == selected, onClick = { selected = index }, text = { tab.title?.let { Text(stringResource(it)) } })
                    }
                }
            }
            // getOrNull makes an empty list, or a saved index past the end of a shorter list, draw
            // nothing instead of throwing.
            tabs.getOrNull(selected)?.Content()
        }
    }
}
