/*
 * Builds a ReceivedShareInfo from an incoming ShareInfo by fetching the content the share lists,
 * running on the IO dispatcher. Markups come from the remote API and routes from the route
 * repository, and the share type is decided from those two whenever either is non-empty. Only when
 * both are empty does it fall back to a collection, then a land area, then a location tracker
 * session, and it throws IllegalArgumentException if none applies. Every result is flagged as a
 * legacy share, and both fetch helpers throw when nothing comes back.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.data.sharing.ShareInfo
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.SharedEntityType
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollectionEntity
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.galrotra.galrotra.markups.toEntity
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class BuildReceivedShareInfoUseCase(
    private val xgpsAPI: XgpsAPI,
    private val routeRepository: RouteRepository,
    private val landAreasRepository: LandAreasRepository,
    private val userRepository: UserRepository,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(info: ShareInfo): ReceivedShareInfo = withContext(ioDispatcher) {
        // Only markups from a successful response are kept
        val markups =
            if (info.entities.any { it.type == SharedEntityType.MARKUP }) {
                val markupsResponse = xgpsAPI.getSharedMarkups(info.shareId)
                // A failed response or a null body makes this chain null, which the trailing elvis
                // turns into an empty list.
                markupsResponse.takeIf { it.isSuccessful }?.body()?.map { apiMarkup ->
                    MarkupDatabaseModel.fromAPIMarkup(apiMarkup, info.shareSenderId)
                }?.map { model ->
                    model.onServer = true
                    model.toEntity()
                }
            } else {
                emptyList()
            } ?: emptyList()

        val currentUser = userRepository.currentUser

        val routes =
            if (info.entities.any { it.type == SharedEntityType.ROUTE }) {
                // Routes need a signed-in user with a non-empty id, which also makes the later !!
                // hold. Without one, routes stay empty even when the share lists them, and the
                // share can then fall into the fallback branch.
                if (!currentUser?.userId.isNullOrEmpty()) {
                    routeRepository.getSharedRoutesByShareId(
                        info.shareId,
                        currentUser?.userId!!
                    )
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            } ?: emptyList()

        // Both lists being empty covers failed fetches too. For example, a share listing MARKUP
        // and COLLECTION whose markup request fails is returned as a collection.
        if (markups.isEmpty() && routes.isEmpty()) {
            return@withContext if (info.entities.any { it.type == SharedEntityType.COLLECTION }) {
                ReceivedShareInfo(
                    shareId = info.shareId,
                    shareType = ShareType.COLLECTION,
                    shareSenderId = info.shareSenderId,
                    collection = fetchCollectionByShareId(info.shareId),
                    isLegacyShare = true,
                    link = info.link
                )
            } else if (info.entities.any { it.type == SharedEntityType.LANDAREA }) {
                ReceivedShareInfo(
                    shareId = info.shareId,
                    shareType = ShareType.LANDAREA,
                    shareSenderId = info.shareSenderId,
                    landArea = fetchLandAreaByShareId(info.shareId),
                    isLegacyShare = true
                )
            } else {
                // Only the first location tracker session entity is used.
                val shareEntity = info.entities.find { it.type == SharedEntityType.LOCATION_TRACKER_SESSION }
                if (shareEntity != null) {
                    // A missing identifier becomes an empty session code rather than an error.
                    val id = shareEntity.identifier ?: ""
                    ReceivedShareInfo(
                        shareId = info.shareId,
                        shareType = ShareType.LOCATION_SESSION,
                        shareSenderId = info.shareSenderId,
                        sessionCode = id,
                        link = info.link,
                        isLegacyShare = true
                    )
                } else {
                    throw IllegalArgumentException("Unable to fetch share information")
                }
            }
        }

        // The else branch can only mean routes are non-empty, because the both-empty case has
        // already returned.
        val shareType = when {
            markups.isNotEmpty() && routes.isNotEmpty() -> ShareType.ROUTE_AND_MARKUP
            markups.isNotEmpty() -> ShareType.MARKUP
            else -> ShareType.ROUTE
        }

        return@withContext ReceivedShareInfo(
            shareId = info.shareId,
            shareType = shareType,
            shareSenderId = info.shareSenderId,
            markups = markups,
            routes = routes,
            link = info.link,
            isLegacyShare = true
        )
    }

    /**
     * Only the first collection in the response is used. Each item's model is built with that
     * collection's uuid, and null entities give an empty item list.
     */
    suspend fun fetchCollectionByShareId(shareId: String): ContentCollection {
        val collectionListResponse = xgpsAPI.getSharedCollectionByShareId(shareId)
        val collectionResponse = collectionListResponse.firstOrNull()
        if (collectionResponse != null) {
            val items = collectionResponse.entities?.map { item ->
                ContentCollectionEntity.fromEntityModel(item.toContentCollectionEntityModel(collectionResponse.uuid))
            }?.toList() ?: emptyList()
            return ContentCollection.fromModel(collectionResponse.toContentCollectionModel(), items)
        }

        throw IllegalArgumentException("Unable to fetch share information")
    }

    /**
     * Returns the first land area the repository yields, or throws the same error as the other
     * paths when there is none.
     */
    suspend fun fetchLandAreaByShareId(shareId: String): LandArea {
        val landAreaResponse = landAreasRepository.fetchLandAreaByShareId(shareId)
        landAreaResponse.firstOrNull()?.let { return it }
        throw IllegalArgumentException("Unable to fetch share information")
    }

    companion object
}
