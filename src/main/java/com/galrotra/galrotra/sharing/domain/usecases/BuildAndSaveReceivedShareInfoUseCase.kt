/*
 * Turns a list of accepted grants into a ReceivedShareInfo for one share type, with one builder
 * per type that the caller picks. Every builder takes the sender from the first grant, so an empty
 * list makes first() throw NoSuchElementException. Markups and routes are looked up through the
 * injected use cases by share id. The collection, land area and location session builders instead
 * key on the first grant's entity identifier, and throw MissingFirstEntityId when it is null or
 * blank. All builders except the location session one suspend while the injected use cases run.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.exceptions.GrantsAcceptException
import com.galrotra.data.sharing.grants.GrantsAcceptDataModel
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import javax.inject.Inject

/**
 * Holds no state of its own; each call only combines the results of the injected use cases.
 */
class BuildAndSaveReceivedShareInfoUseCase @Inject constructor(
    private val fetchAndSaveSharedRoutesUseCase: FetchAndSaveSharedRoutesUseCase,
    private val fetchAndSaveSharedMarkupsUseCase: FetchAndSaveSharedMarkupsUseCase,
    private val fetchAndSaveSharedCollectionUseCase: FetchAndSaveSharedCollectionUseCase,
    private val fetchAndSaveSharedLandAreaUseCase: FetchAndSaveSharedLandAreaUseCase,
) {
    /**
     * Fetches markups for the shareId and returns markup receivedShareInfo.
     */
    suspend fun buildForMarkups(
        shareId: String,
        data: List<GrantsAcceptDataModel>,
    ): ReceivedShareInfo {
        // Only the first grant is read for the sender; any later grants in data are ignored.
        return ReceivedShareInfo(
            shareId = shareId,
            shareType = ShareType.MARKUP,
            shareSenderId = data.first().from,
            markups = fetchAndSaveSharedMarkupsUseCase(shareId)
        )
    }

    /**
     * Fetches routes for the shareId and returns route receivedShareInfo.
     */
    suspend fun buildForRoutes(
        shareId: String,
        data: List<GrantsAcceptDataModel>,
    ): ReceivedShareInfo {
        val from = data.first().from
        val routeEntities = fetchAndSaveSharedRoutesUseCase(shareId)
        return ReceivedShareInfo(
            shareId = shareId,
            shareType = ShareType.ROUTE,
            shareSenderId = from,
            routes = routeEntities,
        )
    }

    /**
     * Fetches routes and markups for the shareId and returns routes and markups receivedShareInfo.
     */
    suspend fun buildForRoutesAndMarkups(
        shareId: String,
        data: List<GrantsAcceptDataModel>,
    ): ReceivedShareInfo {
        val from = data.first().from
        // Markups are fetched before routes, one after the other, so if the markup call throws,
        // the routes call never runs.
        val markupEntityId = fetchAndSaveSharedMarkupsUseCase(shareId)
        val routeEntities = fetchAndSaveSharedRoutesUseCase(shareId)
        return ReceivedShareInfo(
            shareId = shareId,
            shareType = ShareType.ROUTE_AND_MARKUP,
            shareSenderId = from,
            markups = markupEntityId,
            routes = routeEntities,
        )
    }

    /**
     * Fetches the collection of the first grant's entity and returns collection receivedShareInfo.
     */
    suspend fun buildForCollection(
        shareId: String,
        data: List<GrantsAcceptDataModel>,
    ): ReceivedShareInfo {
        val entity = data.first().entity
        val entityId = entity?.identifier.orEmpty()
        // A null entity or identifier becomes the empty string, so null, empty and whitespace-only
        // ids all throw here before any fetch is made.
        if (entityId.isBlank()) throw GrantsAcceptException.MissingFirstEntityId()
        return ReceivedShareInfo(
            shareId = shareId,
            shareType = ShareType.COLLECTION,
            shareSenderId = data.first().from,
            collection = fetchAndSaveSharedCollectionUseCase(entityId),
        )
    }

    /**
     * Fetches land area for the shareId and returns land area receivedShareInfo.
     */
    suspend fun buildForLandArea(
        shareId: String,
        data: List<GrantsAcceptDataModel>,
    ): ReceivedShareInfo {
        val entity = data.first().entity
        val entityId = entity?.identifier ?: ""
        if (entityId.isBlank()) throw GrantsAcceptException.MissingFirstEntityId()
        val landArea = fetchAndSaveSharedLandAreaUseCase(entityId)
        // The collection is fetched only when a land area came back with a collection id;
        // otherwise collection stays null while landArea may still be set.
        val collectionInfo: ContentCollection? = landArea?.collectionId?.let {id ->
            fetchAndSaveSharedCollectionUseCase(id)
        }

        return ReceivedShareInfo(
            shareId = shareId,
            shareType = ShareType.LANDAREA,
            shareSenderId = data.first().from,
            collection = collectionInfo,
            landArea = landArea
        )
    }

    /**
     * Returns location session receivedShareInfo for the first grant's entity id.
     */
    fun buildForLocationSession(
        shareId: String,
        data: List<GrantsAcceptDataModel>,
    ): ReceivedShareInfo {
        // No use case is called here, so the method need not suspend; the checked entity id is
        // passed through unchanged as locationSessionId.
        val entity = data.first().entity
        val entityId = entity?.identifier ?: ""
        if (entityId.isBlank()) throw GrantsAcceptException.MissingFirstEntityId()
        return ReceivedShareInfo(
            shareId = shareId,
            shareType = ShareType.LOCATION_SESSION,
            shareSenderId = data.first().from,
            locationSessionId = entityId
        )
    }
}
