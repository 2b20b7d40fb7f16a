/*
 * Holds two independent on/off toggles, each off by default, which `FolderDetailViewModel` stores
 * and passes to its visibility use case.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

/** The folder's show-all and hide-all-else toggles. */
data class FolderContentVisibility(
    val showAllOnMapToggle: ContentVisibilityToggle = ContentVisibilityToggle(),
    val hideOnMapToggle: ContentVisibilityToggle = ContentVisibilityToggle(),
)

data class ContentVisibilityToggle(val isToggled: Boolean = false)
