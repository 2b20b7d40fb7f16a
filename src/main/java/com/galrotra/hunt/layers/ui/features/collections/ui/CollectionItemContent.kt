/*
 * Draws one collection row of a lazy list. CollectionItemContent takes the display state at the
 * given index and hands it to AnimatedContent, which calls CollectionItemContentLambda with that
 * state to draw a CollectionItem. A row click goes first to the caller's onCollectionClick and
 * then to the view model along with the item's collection type. The index must lie within items,
 * because items[index] throws otherwise.
 */
package com.galrotra.hunt.layers.ui.features.collections.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItem
import com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItemDisplay
import com.galrotra.hunt.layers.ui.features.collections.LmsMapLayerCollectionsViewModel

class CollectionItemContent(
    val items: List<CollectionItemDisplay>,
    val onCollectionClick: (String, String) -> Unit,
    val viewModel: LmsMapLayerCollectionsViewModel,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        AnimatedContent(
            targetState = items[index],
            modifier = with(scope) { Modifier.animateItem() },
            transitionSpec = CollectionContentType,
            content = remember(onCollectionClick, viewModel) {
                CollectionItemContentLambda(
                    onCollectionClick = onCollectionClick,
                    viewModel = viewModel,
                )
            },
        )
    }
}

internal class CollectionItemContentLambda(
    private val onCollectionClick: (String, String) -> Unit,
    private val viewModel: LmsMapLayerCollectionsViewModel,
) : @Composable AnimatedContentScope.(CollectionItemDisplay) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, state: CollectionItemDisplay) {
        CollectionItem(
            state = state,
            listener = getCollectionsListener(),
            onClick = { name, collectionId ->
                onCollectionClick(name, collectionId)
                viewModel.onCollectionClick(name, state.collectionType)
            },
        )
    }
}
