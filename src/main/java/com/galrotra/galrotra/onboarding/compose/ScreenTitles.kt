/*
 * Draws the selector page's heading from the server's selection config as a full-width column,
 * title over subtitle, both in the primary text colour with the theme's title and body styles.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The selector page's title and subtitle, as the server gives them (each only when given). */
@Composable
fun ScreenTitles(serverConfig: OnboardingResponseQuery.OnOnboardingSelection?) {
    val spacing = YellowstoneTheme.spacing
    // The outer padding and the gap between the texts both come from the theme's spacing scale, so
    // the column keeps its padding even when both texts are missing.
    Column(Modifier.fillMaxWidth().padding(spacing.spacing200), verticalArrangement = Arrangement.spacedBy(spacing.spacing100)) {
        serverConfig?.onboardingSelectionTitle?.let {
            Text(it, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle3)
        }
        serverConfig?.onboardingSelectionSubtitle?.let {
            Text(it, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1)
        }
    }
}
