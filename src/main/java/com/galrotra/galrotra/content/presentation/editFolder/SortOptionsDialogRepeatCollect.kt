/*
 * Binds the sort-options flow to a lifecycle. repeatOnLifecycle launches a
 * SortOptionsDialogCollectLambda pass each time the owner reaches minActiveState, and cancels it
 * when the owner falls below that state.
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
internal class SortOptionsDialogRepeatCollect(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<MarkupType>,
    private val fragment: EditCollectionFragment
) {
    suspend operator fun invoke() {
        // Returns only once the owner reaches DESTROYED. Each restart builds a fresh lambda and
        // collector.
        owner.repeatOnLifecycle(minActiveState) { SortOptionsDialogCollectLambda(flow, fragment)(this) }
    }
}
