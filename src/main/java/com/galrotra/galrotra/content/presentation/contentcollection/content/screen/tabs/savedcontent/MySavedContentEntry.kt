/*
 * Shows the saved tab as one scrolling column of the given entries, under a fixed tab title.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** The saved-content tab: the vertical's saved types (favourite trails, snotels), each with its list. */
class MySavedContentEntry(private val typesForDisplay: List<MyContentEntry>) : MyContentEntry {
    /**
     * The tab's label stays the same whatever entries it holds.
     */
    override val title: Int get() = R.string.my_content_saved_tab

    @Composable
    override fun Content() {
        // One scroll state serves the whole tab, so all sections scroll together and the position
        // survives recomposition.
        Column(Modifier.verticalScroll(rememberScrollState())) { typesForDisplay.forEach { it.Content() } }
    }
}
