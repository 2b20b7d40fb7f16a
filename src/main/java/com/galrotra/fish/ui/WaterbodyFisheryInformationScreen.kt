/*
 * Draws a centered placeholder title on the themed primary background, and its content wrapper
 * sends one toolbar action when the screen enters composition. The wrapper reads the toolbar
 * updater from a composition local, fires the action in a launched effect, then draws the screen,
 * which takes no parameters and holds no state.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.galrotra.fish.ui.common.LocalToolbarUpdater
import com.galrotra.fish.ui.viewmodel.ToolbarViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun WaterbodyFisheryInformationContent() {
    // This can be null when no provider sits above this composable; the safe call then skips the
    // action, and the screen still renders.
    val updater = LocalToolbarUpdater.current
    // Let the toolbar know this screen is shown, once on first composition.
    LaunchedEffect(Unit) {
        updater?.onAction(ToolbarViewModel.Action.EnterFisheryInformation)
    }
    WaterbodyFisheryInformationScreen()
}

@Composable
fun WaterbodyFisheryInformationScreen() {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = YellowstoneTheme.colors.backgroundPrimary)
                .padding(YellowstoneTheme.spacing.spacing200),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "Fishery Information See More Screen",
            color = YellowstoneTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = YellowstoneTheme.typography.textTitle3,
        )
    }
}
