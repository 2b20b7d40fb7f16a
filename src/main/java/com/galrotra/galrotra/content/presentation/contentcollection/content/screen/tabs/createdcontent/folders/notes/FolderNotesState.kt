/*
 * Immutable notes state: the loaded folder id and original notes, plus flags for showing, editing,
 * saving and discarding.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.notes

data class FolderNotesState(
    val folderId: String? = null,
    val originalNotes: String? = null,
    val showNotes: Boolean = false,
    val edited: Boolean = false,
    val saved: Boolean = false,
    val discarded: Boolean = false,
)
