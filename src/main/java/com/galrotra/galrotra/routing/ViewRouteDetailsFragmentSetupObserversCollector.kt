/*
 * Acts as a flow collector that turns each emitted route UUID into an export-directory request for
 * just that one route, made through the activity view model.
 */
package com.galrotra.galrotra.routing

import com.galrotra.galrotra.gpx.data.ExportContent

import kotlinx.coroutines.flow.FlowCollector

/** Starts an export directory intent for each emitted value. */
internal class ViewRouteDetailsFragmentSetupObserversCollector(
    private val fragment: ViewRouteDetailsFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.mainActivityViewModel.startExportDirectoryIntent(ExportContent(routeUuids = listOf(value)))
    }
}
