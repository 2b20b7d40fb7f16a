/*
 * Lays the created tab's action entries side by side in list order.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** The created tab's row of action buttons. */
class MyContentActionsEntry(private val actionRowEntries: List<MyContentEntry>) : MyContentEntry {
    @Composable
    override fun Content() {
        // Each entry draws its own control; an entry that draws nothing takes no room.
        Row { actionRowEntries.forEach { it.Content() } }
    }
}
