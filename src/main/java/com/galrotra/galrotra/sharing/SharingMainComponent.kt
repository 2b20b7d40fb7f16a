/*
 * Turns the sharing view model's presentation events into UI on the main activity: alert dialogs,
 * toasts, the receive dialog and the share sheet. handlePresentationEvent is the single dispatch
 * point. The sender flow and the share-with-link flow both go through shareLink, which asks the
 * view model for a server link and shares its URL only if one comes back. The receive dialog reads
 * the current share state and, on OK, writes the accepted status back into that same state.
 */
package com.galrotra.galrotra.sharing

import android.graphics.Bitmap
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galrotra.common.DisplayDialog
import com.galrotra.common.DisplayToast
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.map.OnxMap
import com.galrotra.galrotra.sharing.presentation.ReceiveDialogStatus
import com.galrotra.galrotra.sharing.presentation.SharingPresentationEvent
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingButtonViewModel
import com.galrotra.galrotra.sharing.util.shareContentLink
import com.galrotra.galrotra.utils.showAlertDialog
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The main screen's part of sharing: it carries out what [sharingViewModel] presents (see
 * [observeSharingPresentationEvents]). A share the user starts is sent as its server link through the
 * system share sheet; the sender's other ways (nearby, collaborative folder) have no screen here.
 */
class SharingMainComponent(val mainActivity: MainActivity, val sharingViewModel: SharingViewModel) {
    /**
     * Resolved lazily from the activity's ViewModelProvider on first access. The activity and
     * anything else using its view model store therefore get this same instance.
     */
    val locationSharingSessionViewModel: LocationSharingSessionViewModel by lazy { ViewModelProvider(mainActivity)[LocationSharingSessionViewModel::class.java] }
    val locationSharingButtonViewModel: LocationSharingButtonViewModel by lazy { ViewModelProvider(mainActivity)[LocationSharingButtonViewModel::class.java] }
    /**
     * A getter instead of a stored view: it reads the activity's binding on every call, so it
     * yields null whenever mainBinding is null.
     */
    val mapViewGetter: () -> OnxMap? = { mainActivity.mainBinding?.mapView }

    /** The members' pin bitmaps (online, offline), made once. */
    var locationSharingPins: Pair<Bitmap, Bitmap>? = null

    /**
     * Handles one event at a time. Event types not listed here fall to else and are ignored.
     */
    fun handlePresentationEvent(event: SharingPresentationEvent) {
        when (event) {
            is SharingPresentationEvent.PresentAlertDialog -> mainActivity.showAlertDialog(event.display)
            is SharingPresentationEvent.PresentThrowableAlertDialog -> mainActivity.showAlertDialog(
                DisplayDialog(
                    title = StringWrapper.ofStringRes(R.string.manage_access_update_failed),
                    message = event.throwable.message?.let { StringWrapper.ofString(it) },
                    positiveButton = StringWrapper.ofStringRes(R.string.manage_access_ok),
                ),
            )
            is SharingPresentationEvent.PresentToast -> Toast.makeText(
                mainActivity,
                event.display.message.value(mainActivity),
                if (event.display.length == DisplayToast.Length.LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT,
            ).show()
            is SharingPresentationEvent.PresentSenderFlow -> shareLink(event.payload)
            is SharingPresentationEvent.PresentShareWithLinkFlow -> shareLink(event.payload)
            is SharingPresentationEvent.PresentReceiverFlow -> presentReceivedShare()
            else -> Unit
        }
    }

    /** A share from a device nearby, kept already (observeReceivedContent): its OK answers the sender (observeShareState). */
    private fun presentReceivedShare() {
        // Counts the items in the payload currently held in the share state, or 0 when there is no
        // payload or content. For example, a 3-item payload gives 3, which is passed both as the
        // plural quantity and as the format argument.
        val count = sharingViewModel.shareStateFlow.value.sharedPayload?.content?.size ?: 0
        // OK updates the share state instead of calling the view model directly. Only a positive
        // button and its action are set.
        mainActivity.showAlertDialog(
            DisplayDialog(
                title = StringWrapper.ofStringRes(R.string.share_receive_title),
                message = StringWrapper.ofPluralsRes(R.plurals.share_receive_items_message, count, count),
                positiveButton = StringWrapper.ofStringRes(R.string.manage_access_ok),
                positiveButtonAction = { sharingViewModel.shareState.update { it.copy(receiveDialogStatus = ReceiveDialogStatus.ACCEPTED) } },
            ),
        )
    }

    private fun shareLink(payload: com.galrotra.galrotra.sharing.domain.SharePayload) {
        // Runs in the activity's lifecycleScope, so the request is cancelled if the activity is
        // destroyed before the link arrives.
        mainActivity.lifecycleScope.launch {
            // Nothing is shown when createShareLink returns null or the result has no link or url.
            sharingViewModel.createShareLink(payload)?.link?.url?.let { url -> mainActivity.shareContentLink(url) }
        }
    }
}
