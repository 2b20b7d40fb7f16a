/*
 * Hands each emitted list of shared users to the state's withSharedUsers and stores the result
 * atomically through update.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import com.galrotra.data.sharing.SharedWithUser
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SharedUsersCollector(
    private val viewModel: ManageAccessViewModel,
) : FlowCollector<List<SharedWithUser?>> {
    override suspend fun emit(value: List<SharedWithUser?>) {
        // The list is passed as is, null entries included.
        viewModel._manageAccessState.update { current ->
            current.withSharedUsers(value)
        }
    }
}
