package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesInFolderUseCase
import com.galrotra.galrotra.content.presentation.folderDetail.FolderContentVisibility
import com.usercreatedcontent.domain.repository.RouteRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Applies the folder's visibility toggles to the map: "hide on map" hides the folder's content;
 * "show all on map" shows it and hides everything else; with neither, the folder's content is
 * shown and the rest is left as it is.
 */
class FolderDetailVisibilityUseCase @Inject constructor(
    private val markupRepository: WrapperMarkupRepository,
    private val routeRepository: RouteRepository,
    private val fetchFolderMarkupsUseCase: FetchFolderMarkupsUseCase,
    private val fetchRoutesInFolderUseCase: FetchRoutesInFolderUseCase,
) {
    suspend operator fun invoke(folderId: String, visibility: FolderContentVisibility) {
        val markupIds = fetchFolderMarkupsUseCase(folderId).orEmpty().map { it.uuid }
        val routeIds = fetchRoutesInFolderUseCase(folderId).map { it.contentItemId }
        val showFolder = !visibility.hideOnMapToggle.isToggled
        if (showFolder && visibility.showAllOnMapToggle.isToggled) {
            markupRepository.updateVisibleMarkups(
                markupRepository.fetchAllUndeletedMarkupsNoGeometry().map { it.uuid } - markupIds.toSet(), false,
            )
            routeRepository.updateRoutesVisibility(routeRepository.getAllRoutes().first().map { it.contentItemId } - routeIds.toSet(), false)
        }
        markupRepository.updateVisibleMarkups(markupIds, showFolder)
        routeRepository.updateRoutesVisibility(routeIds, showFolder)
    }
}
