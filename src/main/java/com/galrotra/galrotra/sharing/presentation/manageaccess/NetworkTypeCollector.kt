/*
 * Mirrors each emitted network type into the shared manage-access state as a single availability
 * flag.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import com.galrotra.common.utils.constants.NetworkType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Updates [ManageAccessViewModel] state with new network availability status. */
class NetworkTypeCollector(
    private val viewModel: ManageAccessViewModel,
) : FlowCollector<NetworkType> {
    override suspend fun emit(value: NetworkType) {
        // update applies the copy atomically, so concurrent writers to other fields are not lost.
        viewModel._manageAccessState.update { current ->
            current.copy(isNetworkAvailable = value.isAvailable())
        }
    }
}
