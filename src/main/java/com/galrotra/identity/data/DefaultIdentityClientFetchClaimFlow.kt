/*
 * Maps a token flow to claim strings for claimKey, handing each value to
 * DefaultIdentityClientFetchClaimCollector while it is collected.
 */
package com.galrotra.identity.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultIdentityClientFetchClaimFlow(
    private val source: Flow<AuthTokens?>,
    private val client: DefaultIdentityClient,
    private val claimKey: String,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(DefaultIdentityClientFetchClaimCollector(collector, client, claimKey))
    }
}
