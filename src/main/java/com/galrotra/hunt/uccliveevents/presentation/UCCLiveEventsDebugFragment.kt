/*
 * Hosts the live events debug bottom sheet as Compose content inside a Fragment and acts as that
 * sheet's listener. State comes from a view model scoped to the host activity, so the fragment
 * reads the same event list and bottom-sheet visibility the activity sees. Each copy callback
 * turns state objects into JSON with kotlinx.serialization and hands the text to copyToClipboard,
 * which writes it to the system clipboard and shows a toast.
 */
package com.galrotra.hunt.uccliveevents.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveEventErrorItemState
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveEventItemState
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveMessageItemState
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@AndroidEntryPoint(Fragment::class)
internal class UCCLiveEventsDebugFragment : Hilt_UCCLiveEventsDebugFragment(), UCCLiveEventsDebugBottomSheetListener {
    /**
     * Scoped with activityViewModels, so the activity and every fragment in it share one instance,
     * and calling showBottomSheet here reaches whatever observes it in the activity.
     */
    val viewModel: UCCLiveEventsDebugViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Setting the ComposeView's ViewCompositionStrategy to DisposeOnViewTreeLifecycleDestroyed:
        // This disposes of the Composition when the view's LifecycleOwner is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            YellowstoneTheme(colors = getVerticalColors()) {
                // The fragment itself is passed as the listener, so taps in the sheet route back
                // to the override methods below.
                UCCLiveEventsDebugBottomSheet(this@UCCLiveEventsDebugFragment)
            }
        }
    }

    override fun onBackClick() {
        viewModel.showBottomSheet(false)
    }

    /**
     * Each list item is encoded on its own, and List.toString then joins the results. For example,
     * two events become "[{...}, {...}]" with a comma and space between them, and an empty list
     * copies "[]".
     */
    override fun onCopyAllClick() {
        viewModel.uiState.value.events.map {
            when (it) {
                is UCCLiveMessageItemState.Event -> Json.encodeToString(it.eventItemState)
                is UCCLiveMessageItemState.Error -> Json.encodeToString(it.errorItemState)
            }
        }.also {
            copyToClipboard(it.toString(), "All events")
        }
    }

    override fun onCopyEventClick(event: UCCLiveEventItemState) {
        copyToClipboard(Json.encodeToString(event), "UCC event")
    }

    override fun onCopyErrorClick(event: UCCLiveEventErrorItemState) {
        copyToClipboard(Json.encodeToString(event), "UCC error event")
    }

    /**
     * Both the clipboard lookup and requireContext need the fragment to be attached to a context.
     * The label is the clip's description, and jsonString is the copied text.
     */
    fun copyToClipboard(jsonString: String, label: String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, jsonString)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Takes no arguments, so nothing is put into fragment arguments.
         */
        fun newInstance() = UCCLiveEventsDebugFragment()
    }
}
