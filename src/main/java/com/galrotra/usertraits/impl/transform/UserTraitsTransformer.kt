package com.galrotra.usertraits.impl.transform

import com.galrotra.core.log.Log
import com.galrotra.supergraph.GetUserTraitSummariesQuery
import com.galrotra.usertraits.api.data.UserTraitSummary

class UserTraitsTransformer {
    /**
     * Null data, a null list and null entries are skipped, so the result is never null but may be
     * empty.
     */
    fun getTraitSummariesFromResponse(traitSummaries: GetUserTraitSummariesQuery.Data?): List<UserTraitSummary> {
        val retVal = mutableListOf<UserTraitSummary>()
        traitSummaries?.userTraitsSummary?.let {
            Log.d("Transforming $it", tag = "User Traits")
            it.forEach { apolloSummary ->
                apolloSummary?.let { apolloTraitSummary ->
                    transformTraitSummary(apolloTraitSummary)?.let { summary ->
                        retVal.add(summary)
                    }
                }
            }
        }
        return retVal
    }
}
