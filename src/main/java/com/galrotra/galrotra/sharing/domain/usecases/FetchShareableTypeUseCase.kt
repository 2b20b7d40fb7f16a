/*
 * Fetches a markup or a route by id and wraps it in its shareable type, giving null when nothing
 * usable comes back.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.data.sharing.shareabletypes.ShareableUccRoute
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.usercreatedcontent.domain.repository.RouteRepository

class FetchShareableTypeUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val routeRepository: RouteRepository
) {
    suspend fun fetchShareableMarkup(
        markupId: String
    ): ShareableMarkup? = markupRepository
        .fetchMarkupForUUID(markupId)
        .getOrNull()
        ?.let { ShareableMarkup(it) }

    /**
     * The route repository returns a nullable route directly, not a result, so null here means no
     * route was returned.
     */
    suspend fun fetchShareableRoute(
        routeId: String
    ): ShareableUccRoute? =
        routeRepository.getRouteById(routeId)?.let { ShareableUccRoute(it) }
}
