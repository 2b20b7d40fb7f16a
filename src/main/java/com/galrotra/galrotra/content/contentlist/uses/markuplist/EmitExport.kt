/*
 * Bundles the selected markup and route identifiers into one ExportContent, wraps it with
 * exportContent and emits it on contentDispatchEvent.
 */
package com.galrotra.galrotra.content.contentlist.uses.markuplist

import com.galrotra.galrotra.gpx.data.ExportContent

suspend fun SelectContentViewModelV2.emitExport(
    selectedMarkups: List<String>,
    selectedRoutes: List<String>
) {
    contentDispatchEvent.emit(
        exportContent(
            ExportContent(
                selectedMarkups,
                selectedRoutes
            )
        )
    )
}
