/*
 * Wraps the map title for the title editor; the title may be null.
 */
package com.galrotra.galrotra.offline.create.ui.main

data class OfflineMapTitleEditorUiDisplay(val mapTitle: String?)
