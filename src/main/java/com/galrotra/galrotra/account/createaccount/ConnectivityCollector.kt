/*
 * Maps each connectivity update onto the view model's login validation result.
 */
package com.galrotra.galrotra.account.createaccount

import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.galrotra.account.LoginValidationResult
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectivityCollector(
    private val viewModel: AccountViewModel
) : FlowCollector<Connectivity> {
    override suspend fun emit(value: Connectivity) {
        // Every connected update overwrites the result with null, including any credential error
        // set elsewhere. A disconnect sets the no-connectivity tag.
        viewModel.loginValidationResult.emit(
            if (value.connected) {
                null
            } else {
                LoginValidationResult.NO_CONNECTIVITY_TAG
            }
        )
    }
}
