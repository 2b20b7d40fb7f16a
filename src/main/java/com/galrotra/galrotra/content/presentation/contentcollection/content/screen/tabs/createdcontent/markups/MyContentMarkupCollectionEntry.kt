/*
 * Stacks the given row entries in one column, in list order, with no title of its own because
 * title keeps the interface's null.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** My content's markup section: its rows in the vertical's order. */
class MyContentMarkupCollectionEntry(private val types: List<MyContentEntry>) : MyContentEntry {
    @Composable
    override fun Content() {
        Column { types.forEach { it.Content() } }
    }
}
