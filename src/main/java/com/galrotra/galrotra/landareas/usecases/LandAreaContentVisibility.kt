/*
 * Sets one visibility flag on every markup and route in a folder through a single update call.
 * Both fetches use the same collection id, and their identifiers are merged before the update.
 */
package com.galrotra.galrotra.landareas.usecases

import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.UpdateMarkupVisibilityUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesByFolderIdUseCase

/**
 * Handles visibility changes for all content within a Land Area folder.
 * This includes the folder's markups and routes.
 */
class LandAreaContentVisibility internal constructor(
    private val updateMarkupVisibilityUseCase: UpdateMarkupVisibilityUseCase,
    private val fetchFolderMarkupsUseCase: FetchFolderMarkupsUseCase,
    private val fetchRoutesByFolderIdUseCase: FetchRoutesByFolderIdUseCase,
) {
    suspend operator fun invoke(collectionId: String, visible: Boolean) {
        // A null markup result becomes an empty list, so a folder with no markups still updates
        // its routes.
        val markupUuids = fetchFolderMarkupsUseCase.invoke(collectionId).orEmpty()
        val routeIds = fetchRoutesByFolderIdUseCase.invoke(collectionId, true)
            .items
            .map { it.id }

        // Route ids follow the markup uuids in one list, so routes are toggled through the markup
        // visibility call too.
        updateMarkupVisibilityUseCase.fetchByMarkupUUIDList(
            markupUuids.map { it.uuid } + routeIds,
            visible
        )
    }
}
