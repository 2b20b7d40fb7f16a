package com.galrotra.hunt.layers.ui.features.collections.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.galrotra.hunt.layers.ui.features.collections.LmsMapLayerCollectionsViewModel
import com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItemDisplay

class CollectionItemContent(
    val items: List<CollectionItemDisplay>,
    val onCollectionClick: (String, Boolean) -> Unit,
    val viewModel: LmsMapLayerCollectionsViewModel,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Animates when the item at this position changes; animateItem needs the LazyItemScope,
        // hence with(scope).
        AnimatedContent(
            targetState = items[index],
            modifier = with(scope) { Modifier.animateItem() },
            transitionSpec = CollectionContentType,
            content = remember(onCollectionClick, viewModel) {
                // The content lambda is kept across recompositions until onCollectionClick or
                // viewModel changes.
                CollectionItemContentLambda(
                    onCollectionClick = onCollectionClick,
                    viewModel = viewModel,
                )
            },
        )
    }
}
