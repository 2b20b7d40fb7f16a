/*
 * Reconciles a folder's markups and routes with the user's new selections and saves the
 * difference. It loads the folder's current contents and keeps the items whose author lookup
 * passes the shared-content rule, so they stay in the folder. It then works out additions and
 * removals by id and writes markups and routes in two separate repository calls. Afterwards it
 * sends an analytics event with the added and removed content types and counts, whatever the write
 * results. A collection sync runs only if at least one write returned a value.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.ShareFiltering
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchFirstSharedAuthorUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesInFolderUseCase
import com.galrotra.galrotra.sync.Synchronizer
import com.usercreatedcontent.domain.data.route.Route
import javax.inject.Inject

class ApplyEditFolderChanges @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val synchronizer: Synchronizer,
    private val sendContentAddOrRemoveAnalyticsEvent: SendContentAddOrRemoveAnalyticEvent,
    private val fetchSharedAuthors: FetchFirstSharedAuthorUseCase,
    private val fetchFolderMarkupsUseCase: FetchFolderMarkupsUseCase,
    private val fetchFolderRoutesUseCase: FetchRoutesInFolderUseCase,
) {
    /**
     * A null selection list counts as empty, so passing null removes every current item that is
     * not kept as shared.
     */
    suspend operator fun invoke(
        collectionId: String,
        markupSelections: List<Markup>?,
        routeSelections: List<Route>?,
    ) {
        val currentMarkups: List<Markup> = fetchFolderMarkupsUseCase(collectionId).orEmpty()
        val currentRoutes: List<Route> = fetchFolderRoutesUseCase(collectionId)

        val sharedContentRule = Rule.SharedContent(ShareFiltering.OnlySharedContent)
        val currentSharedMarkups = currentMarkups.filter { markup ->
            sharedContentRule.matches(fetchSharedAuthors(markup.userUUID)?.uuid)
        }
        // The author key for a route is sharedUserId when it is set, and userId otherwise.
        val currentSharedRoutes = currentRoutes.filter { route ->
            sharedContentRule.matches(fetchSharedAuthors(route.sharedUserId ?: route.userId)?.uuid)
        }

        // Content shared by others stays in the folder alongside the user's selections
        val desiredSelectedMarkups = (markupSelections.orEmpty()) + currentSharedMarkups
        val desiredSelectedRoutes = (routeSelections.orEmpty()) + currentSharedRoutes

        // Markups are matched by uuid and routes by contentItemId. For example, if the folder
        // holds A and B, the selections are B and C, and neither is shared, then C is added and A
        // is removed. A shared item is always already in the folder, so adding it back in the
        // desired list never adds it again.
        val markupIdsToAdd = desiredSelectedMarkups.filter { selectedMarkup ->
            currentMarkups.none { markup -> markup.uuid == selectedMarkup.uuid }
        }
        val markupIdsToRemove = currentMarkups.filter { markup ->
            desiredSelectedMarkups.none { selectedMarkup -> selectedMarkup.uuid == markup.uuid }
        }

        val routeIdsToAdd = desiredSelectedRoutes.filter { selectedRoute ->
            currentRoutes.none { route -> route.contentItemId == selectedRoute.contentItemId }
        }
        val routeIdsToRemove = currentRoutes.filter { route ->
            desiredSelectedRoutes.none { selectedRoute -> selectedRoute.contentItemId == route.contentItemId }
        }

        val editMarkupsResult = wrapperMarkupRepository.updateCollectionMarkupEntities(
            collectionId = collectionId,
            markupIdsToAdd = markupIdsToAdd,
            markupIdsToRemove = markupIdsToRemove.map { it.uuid }
        )

        val editRoutesResult = wrapperMarkupRepository.updateCollectionRouteEntities(
            collectionId = collectionId,
            routeIdsToAdd = routeIdsToAdd.map { it.contentItemId },
            routeIdsToRemove = routeIdsToRemove.map { it.contentItemId }
        )

        // Each route adds one ROUTE entry, so adding two routes gives two ROUTE values next to the
        // markup types.
        val added: List<MarkupType> = markupIdsToAdd.map { it.type } +
                routeIdsToAdd.map { MarkupType.ROUTE }
        val removed: List<MarkupType> = markupIdsToRemove.map { it.type } +
                routeIdsToRemove.map { MarkupType.ROUTE }
        // The total comes only from the route update result, and it is 0 when that result holds no
        // value.
        val entityCount: Int = editRoutesResult.getOrNull()?.entities?.count() ?: 0
        // The count is asked for with the removed markup uuids after both updates have run.
        val photoCount: Int = wrapperMarkupRepository.fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(markupIdsToRemove.map { it.uuid })
        sendContentAddOrRemoveAnalyticsEvent(
            markupsToAdd = added,
            markupsToRemove = removed,
            collectionId = collectionId,
            totalEntityCount = entityCount,
            photoDeletionCount = photoCount
        )

        // The sync runs if either update returned a value, even when the other one did not.
        if (editMarkupsResult.getOrNull() != null || editRoutesResult.getOrNull() != null) {
            synchronizer.syncCollections()
        }
    }
}
