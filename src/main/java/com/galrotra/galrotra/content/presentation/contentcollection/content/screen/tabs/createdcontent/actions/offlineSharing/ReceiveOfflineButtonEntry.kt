package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.offlineSharing

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** The receive-nearby button (ReceiveOfflineViewModel's state is declared nowhere): nothing in the build carries this out yet, so the entry draws nothing. */
class ReceiveOfflineButtonEntry : MyContentEntry {
    @Composable
    override fun Content() = Unit
}
