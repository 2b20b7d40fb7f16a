/*
 * Wraps the map notes text that the notes editor view shows.
 */
package com.galrotra.galrotra.offline.create.ui.main

data class OfflineMapNotesEditorUiDisplay(val mapNotes: String)
