/*
 * Passes the viewer's user UUID to a callback whenever an account info update carries one.
 */
package com.galrotra.galrotra.account.createaccount

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.account.ViewerAccountInfo
import kotlinx.coroutines.flow.FlowCollector

private class ViewerAccountInfoCollector(
    private val onBranchIdentity: (identifier: String) -> Unit
) : FlowCollector<ViewerAccountInfo?> {
    override suspend fun emit(value: ViewerAccountInfo?) {
        value?.let {
            // Null info is skipped, and the UUID is passed only when isNotNullNorBlank holds for
            // it.
            if (it.userUUID.isNotNullNorBlank()) {
                onBranchIdentity(it.userUUID)
            }
        }
    }
}
