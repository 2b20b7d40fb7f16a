package com.galrotra.galrotra.routing

/**
 * Emits the current route id (or an empty string) to trigger the export sheet.
 */
internal suspend fun ViewRouteDetailsViewModelV2.requestExportForRoute() {
    // A null id is sent as an empty string, so receivers must handle empty.
    _requestExport.emit(routeId.value ?: "")
}
