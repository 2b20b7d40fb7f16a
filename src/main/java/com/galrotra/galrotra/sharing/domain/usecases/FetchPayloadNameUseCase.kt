/*
 * Resolves a display name for a share payload and delivers it through a flow that runs on the
 * injected IO dispatcher. Only the first content item is inspected. Land-area shares read its land
 * area name, and other non-collection shares try a markup name and then a route description name.
 * Collection shares look the collection up through the repository. A content item of an unexpected
 * type or a failed lookup yields null rather than an error.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.data.sharing.shareabletypes.ShareableCollection
import com.galrotra.data.sharing.shareabletypes.ShareableLandArea
import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.data.sharing.shareabletypes.ShareableRoute
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.util.isCollectionShare
import com.galrotra.galrotra.sharing.util.isLandAreaShare
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FetchPayloadNameUseCase(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val ioDispatcher: CoroutineDispatcher
) {
    operator fun invoke(payload: SharePayload): Flow<String?> {
        return flow {
                val firstContent = payload.content.firstOrNull()
                val nameToReturn = when {
                    // This branch is tested first, so it wins whenever isLandAreaShare is true,
                    // whatever the collection check would say.
                    payload.isLandAreaShare() -> (firstContent as? ShareableLandArea)?.landArea?.name

                    !payload.isCollectionShare() -> {
                        // The markup name is preferred; the route name is used only when the first
                        // item is not a markup or its markup name is null.
                        if (payload.content.isEmpty()) null
                            else (firstContent as? ShareableMarkup)?.markup?.name
                            ?: (firstContent as? ShareableRoute)?.routeDescAndRoute?.routeDesc?.name
                    }

                    else -> {
                        val shareableCollection = (firstContent as? ShareableCollection)
                        if (shareableCollection == null) {
                            null
                        } else {
                            val result = wrapperMarkupRepository.fetchCollection(
                                shareableCollection.collectionId
                            )

                            // A failed fetch result becomes null instead of an exception.
                            result.getOrNull()?.name
                        }
                    }

                }

                // Each collection of the flow emits exactly one value, which may be null.
                emit(nameToReturn)
            }.flowOn(ioDispatcher)
    }
}
