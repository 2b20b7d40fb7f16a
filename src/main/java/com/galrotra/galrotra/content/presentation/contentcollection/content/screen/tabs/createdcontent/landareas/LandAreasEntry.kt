package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** The land areas section (no land-area list of My content in the tree): nothing in the build carries this out yet, so the entry draws nothing. */
class LandAreasEntry : MyContentEntry {
    @Composable
    override fun Content() = Unit
}
