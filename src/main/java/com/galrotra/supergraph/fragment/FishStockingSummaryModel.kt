/*
 * Holds a parsed stocking summary: a required type name and two required dates, nullable counts,
 * and a nullable list of entries, each wrapping a FishTypeModel.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import java.time.LocalDate

data class FishStockingSummaryModel(
    val __typename: String,
    val eventCount: Int?,
    val yearsStocked: Int?,
    val oldestStockingEvent: LocalDate,
    val mostRecentStockingEvent: LocalDate,
    val fishTypes: List<FishType>?,
) : Fragment.Data {
    data class FishType(
        val __typename: String,
        val fishTypeModel: FishTypeModel,
    )
}
