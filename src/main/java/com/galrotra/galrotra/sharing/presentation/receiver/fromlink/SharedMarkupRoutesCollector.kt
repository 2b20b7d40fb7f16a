/*
 * Each emitted result, whatever its outcome, reloads the shared folder's routes and markups and
 * asks the view model to zoom to them.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import kotlinx.coroutines.flow.FlowCollector

internal class SharedMarkupRoutesCollector<T>(
    private val viewModel: ReceiveSharedMarkupViewModel,
    private val shareInfo: ReceivedShareInfo
) : FlowCollector<ONXResult<Unit>> {
    override suspend fun emit(value: ONXResult<Unit>) {
        // Without a shared collection UUID there is no folder to load, so the emission is dropped.
        val folderId = shareInfo.collection?.uuid ?: return

        val folderRoutes = viewModel.fetchRoutesByFolderIdUseCase(folderId, false).items.map { it.id }
        val folderMarkups = viewModel.fetchFolderMarkupsUseCase(folderId).orEmpty()

        // Route ids that the repository cannot resolve are skipped by mapNotNull.
        val routes = folderRoutes.mapNotNull { viewModel.routeRepository.getRouteById(it) }

        viewModel.zoomToContentOrEnvelope(routes, folderMarkups)
    }
}
