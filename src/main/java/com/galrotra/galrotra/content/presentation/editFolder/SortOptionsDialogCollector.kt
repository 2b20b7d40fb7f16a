/*
 * Turns each emitted markup type into a new SortOptionsDialog shown in the fragment's child
 * fragment manager.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.presentation.sortOptions.SortOptionsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Shows SortOptionsDialog for the emitted markup type. */
internal class SortOptionsDialogCollector(
    private val scope: CoroutineScope,
    private val fragment: EditCollectionFragment
) : FlowCollector<MarkupType> {
    override suspend fun emit(value: MarkupType) {
        // Every emission shows another dialog instance under the same tag. childFragmentManager
        // throws IllegalStateException if the fragment is not attached.
        SortOptionsDialog.newInstance(value).show(fragment.childFragmentManager, "sort_options_dialog")
    }
}
