package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.importGPX

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** The GPX import button (no file picker or import flow is in the tree): nothing in the build carries this out yet, so the entry draws nothing. */
class ImportButtonEntry : MyContentEntry {
    @Composable
    override fun Content() = Unit
}
