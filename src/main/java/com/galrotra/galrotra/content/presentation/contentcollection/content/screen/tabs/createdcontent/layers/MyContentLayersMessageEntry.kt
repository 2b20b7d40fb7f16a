package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.layers

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** The message that My content's map layer is hidden (no state tells it): nothing in the build carries this out yet, so the entry draws nothing. */
class MyContentLayersMessageEntry : MyContentEntry {
    @Composable
    override fun Content() = Unit
}
