/*
 * Maps the supergraph user trait summaries response into client UserTraitSummary objects.
 * getTraitSummariesFromResponse walks the summary list, skips null entries, and hands each
 * remaining one to transformTraitSummary. That function converts the app enum with toOnxApp and
 * the traits with toClientTraits, and drops null traits and null categories.
 */
package com.galrotra.usertraits.impl.transform

import com.galrotra.core.log.Log
import com.galrotra.supergraph.GetUserTraitSummariesQuery
import com.galrotra.supergraph.type.App
import com.galrotra.usertraits.api.data.AppFlavor
import com.galrotra.usertraits.api.data.UserTrait
import com.galrotra.usertraits.api.data.UserTraitSummary

class UserTraitsTransformer {
    fun getTraitSummariesFromResponse(traitSummaries: GetUserTraitSummariesQuery.Data?): List<UserTraitSummary> {
        val retVal = mutableListOf<UserTraitSummary>()
        // A null response or a null summary list yields an empty list rather than an error.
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

fun transformTraitSummary(summary: GetUserTraitSummariesQuery.UserTraitsSummary): UserTraitSummary {
    val appFlavor = summary.app?.toOnxApp()
    // A null traits list stays null, but a list containing nulls loses them, so [a, null, b]
    // becomes two traits.
    val userTraits = summary.traits?.let { toClientTraits(it.filterNotNull()) }
    val userCategories = summary.categories?.filterNotNull()
    return UserTraitSummary(appFlavor, userTraits, userCategories)
}

fun App.toOnxApp(): AppFlavor = when (this) {
    App.HUNT -> AppFlavor.HUNT
    App.OFFROAD -> AppFlavor.OFFROAD
    App.BACKCOUNTRY -> AppFlavor.BACKCOUNTRY
    App.FISH -> AppFlavor.FISH
    // An app value the server sends that the client does not recognise maps to an UNKNOWN flavor
    // instead of failing.
    App.UNKNOWN__ -> AppFlavor.UNKNOWN("UnknownApp")
}

fun toClientTraits(traits: List<GetUserTraitSummariesQuery.Trait>): List<UserTrait> = traits.map { trait ->
    UserTrait(
        trait.id,
        trait.key,
        trait.description,
        trait.type,
        trait.subtype,
        trait.value
    )
}
