/*
 * Shows a debug panel for live events as one Compose column holding a title, the current
 * subscription state name, a close button, an action bar, a copy-all button and the event list.
 * State comes from the activity-scoped view model's uiState. It is also mapped into an action bar
 * state that both the action bar and the copy button read. Connect, disconnect and clear go back
 * to the view model, while close and copy actions go to the listener for the host to handle.
 */
package com.galrotra.hunt.uccliveevents.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.hunt.uccliveevents.presentation.features.actionbar.UCCLiveEventsActionBar
import com.galrotra.hunt.uccliveevents.presentation.features.actionbar.state.toActionBarState
import com.galrotra.hunt.uccliveevents.presentation.features.events.CopyUCCLiveEventsButton
import com.galrotra.hunt.uccliveevents.presentation.features.events.UCCLiveEvents
import com.galrotra.ui.utils.getActivity
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Declared as a ColumnScope extension so it can be invoked inside the sheet's Column.
 */
internal val titleLambda: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "UCC Live Events Debug",
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle4,
    )
}

/**
 * The live-events debug sheet: its title, the subscription state, connect/disconnect/clear, copy all, and the events
 * received (the activity's [UCCLiveEventsDebugViewModel]); closing and copying go to [listener].
 */
@Composable
internal fun UCCLiveEventsDebugBottomSheet(listener: UCCLiveEventsDebugBottomSheetListener) {
    // The cast fails at runtime if the context does not resolve to an AppCompatActivity.
    val activity = LocalContext.current.getActivity() as AppCompatActivity
    // Passing the activity as owner shares one view model instance with anything else scoped to
    // that activity.
    val viewModel: UCCLiveEventsDebugViewModel = viewModel(activity)
    // Collection pauses while the lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Computed once per recomposition so the action bar and copy button see the same state.
    val actionBarState = state.toActionBarState()
    Column(Modifier.fillMaxSize().padding(YellowstoneTheme.spacing.spacing200)) {
        titleLambda()
        Text(state.connectionState.subscriptionState.name, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2)
        TextButton(onClick = listener::onBackClick) { Text("Close") }
        UCCLiveEventsActionBar(
            state = actionBarState,
            onConnectClick = viewModel::connect,
            onDisconnectClick = viewModel::disconnect,
            onClearClick = viewModel::clear,
        )
        CopyUCCLiveEventsButton(state = actionBarState, onClick = listener::onCopyAllClick)
        UCCLiveEvents(
            list = state.events,
            onCopyItemClick = listener::onCopyEventClick,
            onCopyErrorClick = listener::onCopyErrorClick,
        )
    }
}
