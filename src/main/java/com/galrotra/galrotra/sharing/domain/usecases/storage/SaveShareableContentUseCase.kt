/*
 * Stores each received shareable item as the user's own content, sending markups to the markup
 * repository and routes to the route repository.
 */
package com.galrotra.galrotra.sharing.domain.usecases.storage

import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.data.sharing.shareabletypes.ShareableUccRoute
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.usercreatedcontent.domain.repository.RouteRepository
import javax.inject.Inject

/** Keeps shared markups and routes received from another device as the user's content. */
class SaveShareableContentUseCase @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val routeRepository: RouteRepository,
) {
    suspend operator fun invoke(content: List<ShareableContent>) {
        // Items are saved one after another in list order. An item that is neither a markup nor a
        // route matches no branch and is not saved, and an empty list saves nothing.
        content.forEach { item ->
            when (item) {
                is ShareableMarkup -> wrapperMarkupRepository.saveMarkup(item.markup)
                is ShareableUccRoute -> routeRepository.upsertRoute(item.route)
            }
        }
    }
}
