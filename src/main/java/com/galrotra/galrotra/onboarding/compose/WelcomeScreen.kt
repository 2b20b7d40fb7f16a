/*
 * Builds the welcome screen in the vertical colour set as a padded full-screen column: a title, an
 * optional subtitle, one outlined button per destination and a primary button at the end. Every
 * tap goes to a WelcomeScreenListener, and the screen keeps no state of its own, so what a tap
 * does is up to the listener.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.onboarding.data.LandingDestinations
import com.galrotra.galrotra.onboarding.data.getDefaultTextResource
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** What the welcome screen's taps do. */
interface WelcomeScreenListener {
    fun onDestinationClicked(destination: LandingDestinations)
    fun onBottomSheetClosed()
}

/** The welcome screen: its title and subtitle, a button per destination, and the button that closes it. */
@Composable
internal fun WelcomeScreen(config: WelcomeScreenConfig, listener: WelcomeScreenListener) = YellowstoneTheme(colors = verticalColors) {
    Column(
        Modifier.fillMaxSize().background(YellowstoneTheme.colors.backgroundPrimary).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(config.screenTitle), style = YellowstoneTheme.typography.textTitle3, color = YellowstoneTheme.colors.textPrimary)
        config.screenSubtitle?.let { Text(stringResource(it), color = YellowstoneTheme.colors.textSecondary) }
        // The buttons follow the order of config.destinations, and an empty list leaves only the
        // texts and the primary button.
        config.destinations.forEach { destination ->
            OutlinedButton({ listener.onDestinationClicked(destination) }, Modifier.fillMaxWidth()) {
                // A text from the server wins; without one, the label comes from the destination's
                // bundled string through getDefaultTextResource.
                Text(destination.text ?: stringResource(destination.getDefaultTextResource()))
            }
        }
        // The primary button calls onBottomSheetClosed through a method reference and reports no
        // destination.
        YSButtonPrimary(stringResource(config.primaryButtonText), listener::onBottomSheetClosed, Modifier.fillMaxWidth())
    }
}
