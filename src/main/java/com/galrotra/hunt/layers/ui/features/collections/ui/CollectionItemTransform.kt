/*
 * Supplies an AnimatedContent transition for collection item states. The incoming content fades in
 * while the outgoing content fades out, both over 700 milliseconds, so the two overlap into a
 * cross-fade.
 */
package com.galrotra.hunt.layers.ui.features.collections.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItemDisplay

// Cross-fades between collection item states.
internal object CollectionItemTransform :
    (AnimatedContentTransitionScope<CollectionItemDisplay>) -> ContentTransform {
    /**
     * The scope is never read, so every state change gets the same transform whatever its initial
     * and target states are.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<CollectionItemDisplay>): ContentTransform =
        fadeIn(animationSpec = tween(700)) togetherWith fadeOut(animationSpec = tween(700))
}
