/*
 * Lists the events the folder detail UI sends to its handler; the two data classes carry the new
 * hide-on-map checked state or the new content visibility.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

sealed class FolderDetailUiEvent {
    object Exit : FolderDetailUiEvent()
    object Refresh : FolderDetailUiEvent()
    data class HideOnMapToggled(var checkState: Boolean) : FolderDetailUiEvent()
    object Upgrade : FolderDetailUiEvent()
    object DismissUpgradeModal : FolderDetailUiEvent()
    data class FolderContentVisibilityChanged(val folderContentVisibility: FolderContentVisibility) :
        FolderDetailUiEvent()
}
