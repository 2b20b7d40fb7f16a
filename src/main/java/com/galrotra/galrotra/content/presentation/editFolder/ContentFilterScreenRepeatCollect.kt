/*
 * Ties the content-filter flow to a lifecycle. repeatOnLifecycle starts a
 * ContentFilterScreenCollectLambda pass whenever the owner is at least minActiveState, and cancels
 * that pass when the owner drops below it.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.common.migration.MarkupType
import kotlinx.coroutines.flow.Flow

/** Restarts collection of [flow] each time [lifecycleOwner] reaches [minActiveState]. */
internal class ContentFilterScreenRepeatCollect(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<MarkupType>,
    private val fragment: com.galrotra.galrotra.content.presentation.editFolder.EditCollectionFragment
) {
    suspend operator fun invoke() {
        // Suspends until the owner is destroyed. On each restart the flow is subscribed to afresh,
        // so a cold flow starts again from its beginning.
        lifecycleOwner.repeatOnLifecycle(minActiveState) { ContentFilterScreenCollectLambda(flow, fragment)(this) }
    }
}
