/*
 * Stacks the created-content sections in one scrolling column and gives the tab its title.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** The created-content tab: its sections one under another, in the order given. */
class MyCreatedContentEntry(private val entries: List<MyContentEntry>) : MyContentEntry {
    /**
     * Supplies the label MyContentTabsEntry shows for this tab.
     */
    override val title: Int get() = R.string.my_content_created_tab

    @Composable
    override fun Content() {
        // One scroll state, kept across recreation by rememberScrollState, wraps all the sections,
        // so they scroll together.
        Column(Modifier.verticalScroll(rememberScrollState())) { entries.forEach { it.Content() } }
    }
}
