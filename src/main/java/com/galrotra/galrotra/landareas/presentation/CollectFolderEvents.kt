package com.galrotra.galrotra.landareas.presentation

import androidx.compose.runtime.State
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailViewModel
import com.galrotra.galrotra.landareas.LandAreaDisplay

/**
 * Collects the folder detail event flow and dispatches each event to [FolderEventCollector].
 * The event flow is a shared flow, so this only returns when the calling coroutine is cancelled.
 */
suspend fun collectFolderEvents(
    folderDetailViewModel: FolderDetailViewModel,
    mainActivityViewModel: MainActivityViewModel,
    selectedLandAreaDisplay: State<LandAreaDisplay?>
) {
    // The State itself is passed, not its value, so the collector can read the selection current
    // when each event arrives.
    folderDetailViewModel.event.collect(
        FolderEventCollector(mainActivityViewModel, selectedLandAreaDisplay)
    )
}
