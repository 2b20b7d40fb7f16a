package com.galrotra.galrotra.onboarding.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.onboarding.usecase.PrimaryButtonConfig
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// Wraps the content in a forced dark theme when the dark theme is locked.
@Composable
fun HandleDarkThemeLock(
    isDarkThemeLocked: Boolean,
    content: @Composable () -> Unit
) {
    if (isDarkThemeLocked) {
        val verticalColors = getVerticalColors()
        YellowstoneTheme(ThemeRestriction.FORCE_DARK, verticalColors) {
            content()
        }
    } else {
        content()
    }
}

// Draws the onboarding footer's badge, primary button and explanation text.
@Composable
fun OnboardingPrimaryButton(
    columnScope: ColumnScope,
    state: OnboardingFooterWithButtonsState,
    onPrimaryClick: () -> Unit,
    onStripePurchaseClick: () -> Unit
) {
    // Read once per composition and captured by the click lambda, so a tap goes to the Stripe
    // purchase instead of the primary action whenever this flag was set at the last recomposition.
    val shouldShowStripePurchase = state.shouldShowStripePurchase
    // The badge shows only while badgeText is non-null.
    AnimatedVisibility(visible = state.primaryButtonConfig.badgeText != null) {
        Box(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing100)) {
            StateSelectionBadge(state = state.primaryButtonConfig.badgeText)
        }
    }

    val showButtonBackground = state.showButtonBackground
    AnimatedVisibility(visible = state.primaryButtonConfig.isVisible) {
        // The button gets its own surface only when the footer has no background.
        val primaryButtonModifier = Modifier
            .fillMaxWidth()
            .background(
                color = if (showButtonBackground) {
                    Color.Transparent
                } else {
                    YellowstoneTheme.colors.surfaceConstantSecondary
                },
                shape = RoundedCornerShape(YellowstoneTheme.radii.radius100)
            )
        Box(modifier = primaryButtonModifier) {
            YSButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .testTag("primary_button"),
                text = state.primaryButtonConfig.buttonText ?: stringResource(R.string.next),
                state = when (state.primaryButtonConfig.buttonState) {
                    PrimaryButtonConfig.ButtonState.ENABLED -> YSButtonState.ENABLED
                    PrimaryButtonConfig.ButtonState.DISABLED -> YSButtonState.DISABLED
                    PrimaryButtonConfig.ButtonState.LOADING -> YSButtonState.LOADING
                },
                onClick = {
                    if (shouldShowStripePurchase) onStripePurchaseClick() else onPrimaryClick()
                }
            )
        }
    }

    AnimatedVisibility(visible = state.primaryButtonConfig.buttonExplanation.isNullOrBlank().not()) {
        // Visibility needs non-blank text, but exit animations keep this content composed; if the
        // explanation turns null, the text vanishes at once instead of fading out.
        state.primaryButtonConfig.buttonExplanation?.let { explanation ->
            Text(
                text = explanation,
                style = if (state.showButtonBackground) {
                    YellowstoneTheme.typography.textBody1
                } else {
                    YellowstoneTheme.typography.textBody1.copy(
                        shadow = Shadow(
                            color = YellowstoneTheme.colors.textConstantSecondary,
                            blurRadius = 4f
                        )
                    )
                },
                color = if (state.showButtonBackground) {
                    YellowstoneTheme.colors.textPrimary
                } else {
                    Color.White
                },
                modifier = with(columnScope) {
                    Modifier
                        .padding(top = 8.dp)
                        .align(alignment = Alignment.CenterHorizontally)
                }
                    .testTag("secondary_button")
            )
        }
    }
}
