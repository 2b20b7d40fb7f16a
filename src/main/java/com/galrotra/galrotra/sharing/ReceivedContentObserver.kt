package com.galrotra.galrotra.sharing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.sharing.presentation.Workflow

/** Observes [OfflineSharingManager.receivedContent] from the MainActivity and routes received shares. */
internal suspend fun SharingMainComponent.observeReceivedContent(activity: MainActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Null emissions are skipped, so nothing is saved or shown for them.
        activity.offlineSharingManager.receivedContent.collect { contentAndSender ->
            contentAndSender?.let { incomingShare ->
                // Save the shared content
                sharingViewModel.saveSharedContent(incomingShare.payload)

                // Saving is requested before the receiver workflow opens with the same payload and
                // its sender.
                sharingViewModel.showWorkflow(
                    Workflow.Receiver,
                    incomingShare.payload,
                    incomingShare.sender
                )
            }
        }
    }
}
