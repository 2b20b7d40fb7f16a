/*
 * Copies the first share info of each emitted list into the shared view model state; any later
 * entries in the list are ignored.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import com.galrotra.data.sharing.ShareInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Updates [ManageAccessViewModel] state with the first received share info, if any. */
class ShareInfoCollector(
    private val viewModel: ManageAccessViewModel,
) : FlowCollector<List<ShareInfo?>> {
    override suspend fun emit(value: List<ShareInfo?>) {
        // An empty list or a null first entry leaves the previously stored share info in place.
        value.firstOrNull()?.let {
            viewModel._manageAccessState.update { current ->
                current.copy(shareInfo = it)
            }
        }
    }
}
