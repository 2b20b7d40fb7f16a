package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.select

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** The select-content button (what it selects from is not told by any caller): nothing in the build carries this out yet, so the entry draws nothing. */
class MyContentSelectEntry : MyContentEntry {
    @Composable
    override fun Content() = Unit
}
