package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/** Where a saved list's pages come from. */
interface FavoritePagingDatasource {
    val flow: Flow<PagingData<Any>>
}
