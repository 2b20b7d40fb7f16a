/*
 * Asks the shared navigate-to-here use case to route from the query card to a single camping
 * point, and turns the outcome into optional navigation info.
 */
package com.galrotra.backcountry.camping.domain.usecase

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCase
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCaseResult

class GetCampingDirectionsUseCase(
    private val navigateToHereUseCase: NavigateToHereUseCase,
) {
    suspend operator fun invoke(
        coordinates: ONXPoint,
        contentTypeName: String,
    ): NavigateToPoint? =
        when (
            val result = navigateToHereUseCase(
                listOf(coordinates),
                NavigateToOrigin.QUERY_CARD,
                null,
                null,
                contentTypeName,
            )
        ) {
            // A Success yields null, so a non-null result comes only from a Failure, which passes
            // its navigation info back to the caller.
            NavigateToHereUseCaseResult.Success -> null
            is NavigateToHereUseCaseResult.Failure -> result.navigationInfo
        }
}
