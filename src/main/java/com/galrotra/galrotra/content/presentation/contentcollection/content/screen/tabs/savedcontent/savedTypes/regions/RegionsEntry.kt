package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.regions

import androidx.compose.runtime.Composable
import javax.inject.Inject
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** Saved ski regions (the supergraph has no favourites query for them): nothing in the build carries this out yet, so the entry draws nothing. */
class RegionsEntry @Inject constructor() : MyContentEntry {
    @Composable
    override fun Content() = Unit
}
