/*
 * Wraps whatever content the caller supplies into one SharePayload, emitted from a Flow whose work
 * runs on the injected IO dispatcher. Only one source is used: the first non-null of collection
 * id, land area or location session id, and otherwise the markups and routes combined. Any
 * lower-priority arguments are silently ignored.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.sharing.shareabletypes.ShareableCollection
import com.galrotra.data.sharing.shareabletypes.ShareableLandArea
import com.galrotra.data.sharing.shareabletypes.ShareableLocation
import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.data.sharing.shareabletypes.ShareableUccRoute
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.usercreatedcontent.domain.data.route.Route
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * flowOn moves the upstream builder onto this injected dispatcher, and collectors stay on their
 * own context.
 */
class BuildSharePayloadUseCase @Inject constructor(
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Builds the payload from the first given of: collection, land area, location sharing session.
     * Otherwise it is built from the given markups and routes together.
     * Emits nothing when none of these are given.
     */
    operator fun invoke(
        collectionId: String? = null,
        collectionOnServer: Boolean = false,
        landArea: LandArea? = null,
        locationSharingSessionId: String? = null,
        markups: List<Markup> = listOf(),
        uccRoutes: List<Route> = listOf(),
        origin: AnalyticsEvent.MarkupCrudOrigin? = null,
    ): Flow<SharePayload> {
        return flow {
            val shareableContent = when {
                collectionId != null -> {
                    // collectionOnServer is passed through unchanged and plays no part in the
                    // choice of branch.
                    listOf(ShareableCollection(collectionId, collectionOnServer))
                }
                landArea != null -> {
                    listOf(ShareableLandArea(landArea))
                }
                locationSharingSessionId != null -> {
                    listOf(ShareableLocation(locationSharingSessionId))
                }
                // Markups precede routes. For example, two markups and one route give three items
                // in that order.
                markups.isNotEmpty() || uccRoutes.isNotEmpty() -> {
                    markups.map { ShareableMarkup(it) } + uccRoutes.map { ShareableUccRoute(it) }
                }
                else -> return@flow
            }
            // origin is attached as given, including null.
            emit(SharePayload(shareableContent, origin))
        }.flowOn(ioDispatcher)
    }
}
