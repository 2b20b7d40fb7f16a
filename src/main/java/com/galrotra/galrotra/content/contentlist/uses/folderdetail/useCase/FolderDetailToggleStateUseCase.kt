/*
 * Streams the state of a folder detail screen's "show all" and "hide" map toggles, paired with a
 * flag saying whether the folder has any content. Each emission from the visible-markup, all-route
 * or collection-modified flows triggers a fresh fetch of the folder's markups, the folder's routes
 * and all undeleted markups. Of the upstream values, only the route list is read directly.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.common.result.Success
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesByFolderIdUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.ObserveCollectionModifiedUseCase
import com.galrotra.galrotra.content.presentation.folderDetail.ContentVisibilityToggle
import com.galrotra.galrotra.content.presentation.folderDetail.FolderContentVisibility
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

class FolderDetailToggleStateUseCase @Inject constructor(
    private val fetchFolderMarkupsUseCase: FetchFolderMarkupsUseCase,
    private val fetchRoutesByFolderIdUseCase: FetchRoutesByFolderIdUseCase,
    private val markupRepository: WrapperMarkupRepository,
    private val routeRepository: RouteRepository,
    private val observeCollectionModifiedUseCase: ObserveCollectionModifiedUseCase
) {
    /**
     * The Boolean is false when the folder has neither markups nor routes; the visibility toggles
     * then keep their default state.
     */
    operator fun invoke(collectionId: String): Flow<Pair<Boolean, FolderContentVisibility>> {
        return combine(
            markupRepository.getVisibleMarkups(),
            routeRepository.getAllRoutes(),
            observeCollectionModifiedUseCase.invoke()
                .onStart { emit(Success(emptyList())) }, // Emit an initial value so the combined flow emits before any collection change
        ) { _, allRoutes, _ ->
                val allMarkups = fetchFolderMarkupsUseCase(collectionId = collectionId) ?: emptyList()
                val folderRoutes = fetchRoutesByFolderIdUseCase(folderId = collectionId, isExpanded = true)
                val allUndeletedMarkups = markupRepository.fetchAllUndeletedMarkupsNoGeometry()

                if(allMarkups.none() && folderRoutes.items.none())
                    return@combine Pair(false, FolderContentVisibility())
                else {
                    // A route belongs to the folder when a folder item's id equals its
                    // contentItemId.
                    val folderRouteList = allRoutes.filter { route -> folderRoutes.items.any { item -> item.id == route.contentItemId } }
                    // A null isSelected counts as not selected. "Show all" is toggled only when
                    // nothing in the folder is on the map.
                    val isMarkupsShowAllState = allMarkups.none { markup -> markup.isSelected == true } && folderRouteList.none { it.isVisible }
                    // all() on an empty list is true, so a folder holding only visible routes
                    // still counts as fully shown.
                    val isMarkupsHideAllState = allMarkups.all { markup -> markup.isSelected == true } && folderRouteList.all { it.isVisible }

                    // Folder membership of a markup is decided by uuid.
                    val allGlobalMarkupsNotInFolder = allUndeletedMarkups.filter { undeletedMarkup ->
                        allMarkups.none { folderMarkup -> folderMarkup.uuid == undeletedMarkup.uuid }
                    }

                    // True only when no selected markup and no visible route exists outside the
                    // folder.
                    val isVisibleAllContentState = !allGlobalMarkupsNotInFolder.any { it.isSelected == true } &&
                            !allRoutes.minus(folderRouteList.toSet()).any { it.isVisible }

                    // For example, if all folder content is shown but one selected markup lies
                    // outside the folder, the hide toggle is false.
                    return@combine Pair(true, FolderContentVisibility(
                        showAllOnMapToggle = ContentVisibilityToggle(isToggled = isMarkupsShowAllState),
                        hideOnMapToggle =  ContentVisibilityToggle(isToggled = isMarkupsHideAllState && isVisibleAllContentState),
                    ))
                }
        }
    }
}
