/*
 * Copies a landing screen state with its connected flag taken from a connectivity update. A null
 * state stays null.
 */
package com.galrotra.galrotra.account.createaccount

import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.galrotra.account.compose.ValuePropsLandingScreenState

private class LandingScreenStateConnectivityMapper {
    suspend operator fun invoke(
        state: ValuePropsLandingScreenState?,
        value: Connectivity
    ) = state?.copy(isConnected = value.connected)
}
