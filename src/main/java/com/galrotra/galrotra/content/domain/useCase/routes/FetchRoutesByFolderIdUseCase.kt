/*
 * Builds list data for one folder's routes. It reads the folder's collection items, keeps those of
 * route type, and matches their entity ids against the content item ids of all routes the route
 * repository currently holds. Share authors and shared-collection membership are gathered across
 * every route, not only the folder's. These results go to RouteExtensions together with the
 * matched routes to produce a RouteMarkupListData.
 */
package com.galrotra.galrotra.content.domain.useCase.routes

import javax.inject.Inject
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.RouteExtensions
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.temproutesolution.dataclasses.RouteMarkupListData
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.extensions.fetchRouteIds
import com.usercreatedcontent.domain.extensions.fetchShareAuthors
import com.usercreatedcontent.domain.repository.CollectionRepository
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.flow.first

/**
 * Fetches routes and markups for a given folder
 */
class FetchRoutesByFolderIdUseCase @Inject constructor(
    private val routeRepository: RouteRepository,
    private val markupRepository: WrapperMarkupRepository,
    private val userRepository: UserRepository,
    private val collectionRepository: CollectionRepository
) {
    suspend operator fun invoke(folderId: String, isExpanded: Boolean): RouteMarkupListData {
        val collectionItems = collectionRepository.getCollectionsItems(folderId)

        val routeUuids =  collectionItems.filter {it.type == ContentItemType.ROUTE }.map {it.entityId}
        // first() takes a single snapshot of the route flow instead of observing later changes.
        val routes = routeRepository.getAllRoutes().first()
        val authorIds = routes.fetchShareAuthors()
        // A failed author lookup becomes null instead of throwing.
        val authorFolders = markupRepository.fetchShareAuthors(uuids = authorIds).getOrNull()
        val routeIds = routes.fetchRouteIds()
        // This runs one repository query per route id, so its cost grows with the total number of
        // routes.
        val folderIds = fetchRoutesInSharedFolders(routeIds)

        val foldersManageRoutes = routes.filter {
            routeUuids.contains(it.contentItemId)
        }
        return with(RouteExtensions) {
            foldersManageRoutes.fetchRouteMarkupListData(isExpanded, authorFolders = authorFolders, allFolderIds = folderIds )
        }
    }

    // Returns the ids of the routes that belong to at least one shared collection
    suspend fun fetchRoutesInSharedFolders(routeIds: List<String>): List<String> {
        val shareAuthors = mutableListOf<String>()
        val currentUserId = userRepository.currentUserIdOrEmpty
        for (routeId in routeIds) {
            val authors = markupRepository.fetchSharedCollectionsForMarkup(routeId, currentUserId).getOrNull()
            // A route counts as shared only when its lookup succeeds with a non-empty result;
            // failures and empty results both leave it out.
            if (!authors.isNullOrEmpty()) {
                shareAuthors.add(routeId)
            }
        }
        return shareAuthors
    }
}
