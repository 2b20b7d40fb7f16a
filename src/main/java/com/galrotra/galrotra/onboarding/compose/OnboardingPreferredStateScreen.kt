/*
 * Draws the preferred-state picker: a title and subtitle that fall back to bundled strings when
 * the config leaves them null, an optional picture of the supported states, one selectable row per
 * supported state and an optional disclaimer. The screen keeps the single current pick itself in
 * saveable state. It reports every change, including null on a deselect, through onStateSelected.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.OnboardingPreferredStateConfig
import com.galrotra.galrotra.utils.State
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The preferred-state page: its texts (the bundled ones where the config has none), the map of the supported states, and
 * the states to pick from; a tap picks a state (another tap on it drops it, which reports null).
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OnboardingPreferredStateScreen(
    preferredStatesState: OnboardingPreferredStateConfig,
    onStateSelected: (State?) -> Unit,
) {
    // rememberSaveable keeps the pick across recomposition and configuration changes, which needs
    // State to be storable in a Bundle. The pick starts null, so nothing is highlighted on first
    // show whatever the caller picked before.
    var selected by rememberSaveable { mutableStateOf<State?>(null) }
    val spacing = YellowstoneTheme.spacing
    Column(Modifier.fillMaxWidth().padding(spacing.spacing200), verticalArrangement = Arrangement.spacedBy(spacing.spacing100)) {
        Text(
            preferredStatesState.title ?: stringResource(R.string.preferred_state_title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3,
        )
        Text(
            preferredStatesState.subtitle ?: stringResource(R.string.preferred_state_subtitle),
            color = YellowstoneTheme.colors.textDim,
            style = YellowstoneTheme.typography.textBody1,
        )
        // A blank image URL skips the image entirely, so no 160dp gap is left.
        if (preferredStatesState.supportedStatesImage.isNotBlank()) {
            GlideImage(
                model = preferredStatesState.supportedStatesImage,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(160.dp),
                contentScale = ContentScale.Fit,
            )
        }
        preferredStatesState.supportedStates.forEach { state ->
            OnboardingSelectableRow(state.full, state == selected) {
                // Tapping the picked state clears it to null, and tapping any other replaces it:
                // with Texas picked, a tap on Texas gives null and a tap on Ohio gives Ohio. The
                // new value is reported right after it is stored.
                selected = state.takeIf { it != selected }
                onStateSelected(selected)
            }
        }
        preferredStatesState.disclaimer?.let {
            Text(it, color = YellowstoneTheme.colors.textDim, style = YellowstoneTheme.typography.textMetadata1)
        }
    }
}
