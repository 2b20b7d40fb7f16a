/*
 * Adapts a flow of token and session pairs into a flow of AuthenticationState by wrapping each
 * downstream collector in AuthenticationStateCollector when collect is called.
 */
package com.galrotra.identity.data

import com.galrotra.identity.domain.AuthenticationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AuthenticationStateFlow(
    private val source: Flow<Pair<AuthTokens?, DefaultIdentityClient.SessionState>>,
) : Flow<AuthenticationState> {
    override suspend fun collect(collector: FlowCollector<AuthenticationState>) {
        source.collect(AuthenticationStateCollector(collector))
    }
}
