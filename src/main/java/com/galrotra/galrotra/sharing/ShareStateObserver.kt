package com.galrotra.galrotra.sharing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.sharing.presentation.ReceiveDialogStatus

/** Observes the generic share state to handle accept/decline status. */
internal suspend fun SharingMainComponent.observeShareState(activity: MainActivity) {
    // Collection runs only while the activity is at least STARTED and restarts each time it
    // returns there; this call suspends until the activity is destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        sharingViewModel.shareStateFlow.collect { sharingState ->
            when (sharingState.receiveDialogStatus) {
                // Only ACCEPTED and DECLINED reach the sharing manager; every other status is
                // ignored.
                ReceiveDialogStatus.ACCEPTED -> activity.offlineSharingManager.receiverActedOnShare(true)
                ReceiveDialogStatus.DECLINED -> activity.offlineSharingManager.receiverActedOnShare(false)
                else -> Unit
            }
        }
    }
}
