package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snotels

import androidx.compose.runtime.Composable
import javax.inject.Inject
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** Saved snotel stations (their favourites query needs the station's reading intervals, which no caller gives): nothing in the build carries this out yet, so the entry draws nothing. */
class FavoriteSnotelContentEntry @Inject constructor() : MyContentEntry {
    @Composable
    override fun Content() = Unit
}
