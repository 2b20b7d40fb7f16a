package com.galrotra.hunt.layers.ui.features.collections.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.galrotra.hunt.layers.ui.features.collections.LmsMapLayerCollectionsViewModel
import com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItem
import com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItemDisplay

internal class CollectionItemContent(
    private val onCollectionClick: (String, String) -> Unit,
    private val viewModel: LmsMapLayerCollectionsViewModel,
) : @Composable AnimatedContentScope.(CollectionItemDisplay) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, state: CollectionItemDisplay) {
        CollectionItem(
            state = state,
            listener = collectionsListener,
            onClick = { name, collectionId ->
                onCollectionClick(name, collectionId)
                viewModel.onCollectionClick(name, state.collectionType)
            },
        )
    }
}
