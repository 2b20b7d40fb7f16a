package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.importGPX

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** The GPX import's progress (no import runs): nothing in the build carries this out yet, so the entry draws nothing. */
class ImportProgressEntry : MyContentEntry {
    @Composable
    override fun Content() = Unit
}
