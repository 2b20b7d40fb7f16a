/*
 * Shows the steps for receiving a share nearby and the buttons that lead on from them. Neither
 * public composable acts on its own; each only reports an InstructionsUIEvent to the caller's
 * onEvent. InstructionsContent lays out a title, four numbered steps and a help button.
 * InstructionsActionBar holds the continue button separately, so a host can place it apart from
 * the steps.
 */
package com.galrotra.galrotra.sharing.presentation.offline.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary

/** What the nearby-sharing instructions' buttons ask for. */
sealed interface InstructionsUIEvent {
    /** The sender read the instructions and goes on to look for the receiver's device. */
    data object Continue : InstructionsUIEvent

    /** The sender asks for help with sharing nearby. */
    data object GetHelp : InstructionsUIEvent
}

/** The steps the receiver follows to receive a share nearby, in order. */
@Composable
fun InstructionsContent(onEvent: (InstructionsUIEvent) -> Unit) {
    // The call order here is the order the receiver sees. The numbers are fixed inside each step
    // function, so reordering these calls does not renumber them.
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.share_nearby_instructions_title))
        InstructionsOpenApp()
        InstructionsTapMyContent()
        InstructionsTapShareNearby()
        InstructionsPermissions()
        YSButtonGhost(text = stringResource(R.string.share_nearby_instructions_get_help), onClick = { onEvent(InstructionsUIEvent.GetHelp) })
    }
}

/**
 * Sends only Continue; whatever comes next is up to the caller.
 */
@Composable
fun InstructionsActionBar(onEvent: (InstructionsUIEvent) -> Unit) {
    Row(modifier = Modifier.padding(16.dp)) {
        YSButtonPrimary(text = stringResource(R.string.share_nearby_instructions_continue), onClick = { onEvent(InstructionsUIEvent.Continue) })
    }
}

@Composable
fun InstructionsOpenApp() = InstructionStep(1, R.string.share_nearby_instructions_open_app)

@Composable
fun InstructionsTapMyContent() = InstructionStep(2, R.string.share_nearby_instructions_tap_my_content)

@Composable
fun InstructionsTapShareNearby() = InstructionStep(3, R.string.share_nearby_instructions_tap_share_nearby)

@Composable
fun InstructionsPermissions() = InstructionStep(4, R.string.share_nearby_instructions_permissions)

/**
 * The number is printed with a trailing dot, for example 3 becomes "3."; text must be a string
 * resource id, since it goes straight to stringResource.
 */
@Composable
private fun InstructionStep(number: Int, text: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("$number.")
        Text(stringResource(text))
    }
}
