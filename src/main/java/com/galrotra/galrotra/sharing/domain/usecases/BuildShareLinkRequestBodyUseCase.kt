/*
 * Turns a SharePayload into a JSON OkHttp request body for creating a share link, and emits it
 * once from a cold Flow. invoke picks a branch from the payload's kind. Land area, collection and
 * location shares each pass their first item's id to a dedicated builder, while any other
 * non-empty payload sends all markup and route ids together. Every builder wraps the share id,
 * typed entity entries and a link role in a SharesCreateRequestModel, encodes it with kotlinx Json
 * and converts it with toJsonRequestBody.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.common.utils.toJsonRequestBody
import com.galrotra.data.sharing.ShareLinkModel
import com.galrotra.data.sharing.ShareRole
import com.galrotra.data.sharing.SharedEntityModel
import com.galrotra.data.sharing.SharedEntityType
import com.galrotra.data.sharing.shareabletypes.ShareableCollection
import com.galrotra.data.sharing.shareabletypes.ShareableLandArea
import com.galrotra.data.sharing.shareabletypes.ShareableLocation
import com.galrotra.data.sharing.shares.SharesCreateRequestModel
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.util.getMarkups
import com.galrotra.galrotra.sharing.util.getReceiverRole
import com.galrotra.galrotra.sharing.util.getRoutes
import com.galrotra.galrotra.sharing.util.isCollectionShare
import com.galrotra.galrotra.sharing.util.isLandAreaShare
import com.galrotra.galrotra.sharing.util.isLocationShare
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.RequestBody

/**
 * Builds a [RequestBody] for the backend when sharing a [SharePayload].
 */
class BuildShareLinkRequestBodyUseCase @Inject constructor() {
    /**
     * Nothing is built until the Flow is collected, and each collection emits exactly one value,
     * which may be null.
     */
    operator fun invoke(
        payload: SharePayload,
        shareId: String,
    ): Flow<RequestBody?> = flow {
        // Land area, collection and location shares only use the first shared entity
        val shareRequestBody = when {
            // If the first item is not a ShareableLandArea, the safe cast yields null and null is
            // emitted; later branches are not tried. The same holds for the collection and
            // location branches.
            payload.isLandAreaShare() -> {
                (payload.content.firstOrNull() as? ShareableLandArea)?.let {
                    createSharingLinkRequestBodyForLandArea(
                        it.identifier,
                        shareId,
                    )
                }
            }

            // Unlike land area and location links, whose roles are fixed in their builders, a
            // collection link uses the receiver role taken from the payload.
            payload.isCollectionShare() -> {
                (payload.content.firstOrNull() as? ShareableCollection)?.let {
                    createSharingLinkRequestBodyForCollection(
                        it.collectionId,
                        shareId,
                        payload.getReceiverRole(),
                    )
                }
            }

            payload.isLocationShare() -> {
                (payload.content.firstOrNull() as? ShareableLocation)?.let {
                    createSharingLinkRequestBodyForLocation(
                        it.identifier,
                        shareId,
                    )
                }
            }

            // The entity list is built only from getMarkups and getRoutes, so markups come first,
            // then routes.
            payload.content.isNotEmpty() -> {
                createSharingLinkRequestBodyFromIdList(
                    payload.getMarkups().map { it.uuid },
                    shareId,
                    payload.getRoutes().map { it.contentItemId },
                    payload.getReceiverRole(),
                )
            }

            else -> null
        }
        // Null reaches collectors when the content is empty or the first item fails its type
        // check.
        emit(shareRequestBody)
    }

    fun createSharingLinkRequestBodyForCollection(collectionID: String, shareID: String, role: ShareRole): RequestBody {
        val reqBodyJson = Json.encodeToString<SharesCreateRequestModel>(
            SharesCreateRequestModel(
                shareID,
                listOf(SharedEntityModel(collectionID, SharedEntityType.COLLECTION)),
                ShareLinkModel(role),
            ),
        ).toJsonRequestBody()

        return reqBodyJson
    }

    /**
     * Land area links are always created with the READER role.
     */
    fun createSharingLinkRequestBodyForLandArea(landAreaID: String, shareID: String): RequestBody {
        val reqBodyJson = Json.encodeToString(
            SharesCreateRequestModel(
                shareID,
                listOf(SharedEntityModel(landAreaID, SharedEntityType.LANDAREA)),
                ShareLinkModel(ShareRole.READER),
            ),
        ).toJsonRequestBody()

        return reqBodyJson
    }

    /**
     * The location's identifier arrives as sessionID and is sent as a LOCATION_TRACKER_SESSION
     * entity with the fixed CONTRIBUTOR role.
     */
    fun createSharingLinkRequestBodyForLocation(sessionID: String, shareID: String): RequestBody {
        val reqBodyJson = Json.encodeToString(
            SharesCreateRequestModel(
                shareID,
                listOf(SharedEntityModel(sessionID, SharedEntityType.LOCATION_TRACKER_SESSION)),
                ShareLinkModel(ShareRole.CONTRIBUTOR),
            ),
        ).toJsonRequestBody()

        return reqBodyJson
    }

    /**
     * Example: markups ["a","b"] and routes ["r"] give entities a/MARKUP, b/MARKUP, r/ROUTE in
     * that order. If both lists are empty, a request with an empty entity list is still encoded.
     */
    fun createSharingLinkRequestBodyFromIdList(markups: List<String>, shareID: String, routes: List<String>, role: ShareRole): RequestBody {
        val reqBodyJson = Json.encodeToString(
            SharesCreateRequestModel(
                shareID,
                markups.map { SharedEntityModel(it, SharedEntityType.MARKUP) } + routes.map { SharedEntityModel(it, SharedEntityType.ROUTE) },
                ShareLinkModel(role),
            ),
        ).toJsonRequestBody()

        return reqBodyJson
    }
}
