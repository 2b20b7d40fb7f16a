/*
 * Binds a markup-type flow to a lifecycle. It launches a ViewCreatedCollectIn5Lambda pass whenever
 * the owner is at least minActiveState, and cancels that pass once the owner drops below that
 * state.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.common.migration.MarkupType
import kotlinx.coroutines.flow.Flow

/**
 * Restarts collection of [flow] each time [owner] reaches [minActiveState].
 */
internal class ViewCreatedRepeatCollectIn5(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<MarkupType>,
    private val fragment: EditCollectionFragment
) {
    suspend operator fun invoke() {
        // Each restart builds a new lambda and collector and subscribes to the flow afresh. The
        // call suspends until the owner is destroyed.
        owner.repeatOnLifecycle(minActiveState) { ViewCreatedCollectIn5Lambda(flow, fragment)(this) }
    }
}
