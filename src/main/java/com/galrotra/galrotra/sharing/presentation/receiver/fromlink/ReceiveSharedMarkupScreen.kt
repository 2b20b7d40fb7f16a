/*
 * Renders the received-share screen from the view model's state flow and sends button taps back as
 * SharedMarkupUiEvent values; the screen keeps no state of its own. The prompt decides both the
 * text shown and which accept and decline events the two buttons send. The view model signals the
 * end by setting isExited.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.R
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A share received by link: who sent it, the folder, land area or items it holds, and whether to keep it or give it
 * back; [onExit] once the user has chosen.
 */
@Composable
internal fun ReceiveSharedMarkupScreen(viewModel: ReceiveSharedMarkupViewModel, onExit: () -> Unit) {
    // Collection pauses while the lifecycle is below STARTED, so no state is read while the screen
    // is hidden.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on isExited, the effect reruns only when the flag changes. onExit therefore fires once
    // when it turns true, not on every recomposition.
    LaunchedEffect(state.isExited) { if (state.isExited) onExit() }
    // Each prompt maps to its own accept and decline events. With NONE both buttons send Exit, so
    // either one just leaves.
    val (accept, decline) = when (state.prompt) {
        ReceivedSharePrompt.COLLECTION -> SharedMarkupUiEvent.AcceptCollectionClicked to SharedMarkupUiEvent.DeclineCollectionClicked
        ReceivedSharePrompt.LAND_AREA -> SharedMarkupUiEvent.AcceptLandAreaClicked to SharedMarkupUiEvent.DeclineLandAreaClicked
        ReceivedSharePrompt.MARKUPS -> SharedMarkupUiEvent.AcceptMarkupsClicked to SharedMarkupUiEvent.DeclineMarkupsClicked
        ReceivedSharePrompt.NONE -> SharedMarkupUiEvent.Exit to SharedMarkupUiEvent.Exit
    }
    YellowstoneTheme(colors = verticalColors) {
        Column(Modifier.padding(24.dp)) {
            Text(stringResource(R.string.share_receive_title))
            // The "from" line is drawn only when both the author and the name are present.
            state.author?.name?.let { Text(stringResource(R.string.share_receive_from, it)) }
            when (state.prompt) {
                ReceivedSharePrompt.COLLECTION -> Text(stringResource(R.string.share_receive_folder_message, state.title.orEmpty()))
                ReceivedSharePrompt.LAND_AREA -> Text(stringResource(R.string.share_receive_land_area_message, state.title.orEmpty()))
                // itemCount both picks the plural form and fills the text, so a count of 1 and a
                // count of 3 pick different forms.
                ReceivedSharePrompt.MARKUPS -> Text(pluralStringResource(R.plurals.share_receive_items_message, state.itemCount, state.itemCount))
                ReceivedSharePrompt.NONE -> Unit
            }
            // A folder's count comes after its name line; markups already showed their count
            // above.
            if (state.prompt == ReceivedSharePrompt.COLLECTION) {
                Text(pluralStringResource(R.plurals.share_receive_folder_items, state.itemCount, state.itemCount))
            }
            // Item names are listed for every prompt, and an empty list draws nothing.
            state.itemNames.forEach { Text(it, Modifier.padding(start = 8.dp, top = 4.dp)) }
            Row {
                // Decline comes first and keep second; each sends the event picked from the prompt
                // above.
                TextButton(onClick = { viewModel.onUiEvent(decline) }) { Text(stringResource(R.string.share_receive_decline)) }
                TextButton(onClick = { viewModel.onUiEvent(accept) }) { Text(stringResource(R.string.share_receive_keep)) }
            }
        }
    }
}
