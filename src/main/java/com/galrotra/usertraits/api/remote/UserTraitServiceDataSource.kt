package com.galrotra.usertraits.api.remote

import com.galrotra.usertraits.api.data.UserTraitSummary

/** The server's user trait summaries of the signed-in user. */
interface UserTraitServiceDataSource {
    suspend fun fetchAllUserTraitSummaries(): List<UserTraitSummary>
}
