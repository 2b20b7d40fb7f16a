/*
 * Draws the signed-out landing screen from one LandingCommonScreenState and sends every tap to
 * onAction as a SignInAction; it keeps no state of its own. It first works out one button state
 * and gives it to all landing and single-sign-on buttons, so loading or an error changes them
 * together. Content is stacked at the bottom: the headline texts, at most one compatibility or
 * connectivity error, an optional sign-in error with its dismiss button, then the landing buttons
 * and the single-sign-on buttons in list order.
 */
package com.galrotra.galrotra.account.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSIconContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The landing (sign-in) screen a signed-out user sees: the app's headline, the landing buttons,
 * the single-sign-on buttons, and any error. Every tap reaches [onAction].
 */
@Composable
fun LandingScreen(state: LandingCommonScreenState, onAction: (SignInAction) -> Unit) {
    // Loading is checked first, so a state that is both loading and offline shows loading buttons,
    // not disabled ones.
    val buttonState = when {
        state.isLoading -> YSButtonState.LOADING
        // Either a lost connection or a compatibility error disables the buttons; they are enabled
        // only when neither holds and nothing is loading.
        !state.hasInternetConnection || state.showCompatibilityError -> YSButtonState.DISABLED
        else -> YSButtonState.ENABLED
    }
    // spacedBy with Alignment.Bottom keeps a fixed gap between children and pushes the whole group
    // to the bottom edge, so the spacer below only widens one gap.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .padding(YellowstoneTheme.spacing.spacing300),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_name), style = YellowstoneTheme.typography.textTitle1)
        state.primaryLandingCtaText?.let {
            Text(it, style = YellowstoneTheme.typography.textTitle4, textAlign = TextAlign.Center)
        }
        state.secondaryLandingCtaText?.let {
            Text(it, style = YellowstoneTheme.typography.textBody1, textAlign = TextAlign.Center)
        }
        Spacer(Modifier.height(YellowstoneTheme.spacing.spacing400))
        // The compatibility error comes first, so a device that is both incompatible and offline
        // shows only the compatibility message.
        if (state.showCompatibilityError) {
            ErrorText(stringResource(R.string.landing_compatibility_error))
        } else if (!state.hasInternetConnection) {
            ErrorText(stringResource(R.string.landing_no_internet))
        }
        // The dismiss button does not get buttonState, so it stays tappable while loading or
        // offline.
        state.unknownSignInErrorText?.let {
            ErrorText(it)
            YSButtonGhost(stringResource(R.string.landing_dismiss_error), { onAction(SignInAction.DismissSignInError) })
        }
        // Each configured button sends its own LandingButtonChoice; isPrimary only picks the
        // button style.
        state.buttonConfig.forEach { button ->
            val onClick = { onAction(SignInAction.LandingLoginButton(button.choice)) }
            if (button.isPrimary) {
                YSButtonPrimary(button.text, onClick, state = buttonState)
            } else {
                YSButtonSecondary(button.text, onClick, state = buttonState)
            }
        }
        // A config's own signInAction, when set, replaces the default LandingLoginButton action; a
        // config that is not enabled stays disabled even when buttonState is ENABLED.
        state.secondarySignInOptions.map { it.toButtonConfig() }.forEach { config ->
            YSButtonSecondary(
                text = config.buttonText,
                onClick = { onAction(config.signInAction ?: SignInAction.LandingLoginButton(config.loginButtonChoice)) },
                state = if (config.enabled) buttonState else YSButtonState.DISABLED,
                icon = YSIconContent(painterResource(config.icon), null),
            )
        }
    }
}

@Composable
private fun ErrorText(text: String) {
    Text(text, color = YellowstoneTheme.colors.alertError, textAlign = TextAlign.Center)
}

/**
 * Marked Composable because stringResource needs a composition; each option passes on the
 * LandingButtonChoice it carries, so GOOGLE sends LandingButtonChoice.GOOGLE.
 */
@Composable
private fun SecondarySignInOptions.toButtonConfig(): SecondarySignInButtonConfig = when (this) {
    SecondarySignInOptions.GOOGLE -> SecondarySignInButtonConfig(
        buttonText = stringResource(R.string.landing_continue_with_google),
        icon = R.drawable.ic_sign_in_google,
        loginButtonChoice = choice,
    )
    SecondarySignInOptions.APPLE -> SecondarySignInButtonConfig(
        buttonText = stringResource(R.string.landing_continue_with_apple),
        icon = R.drawable.ic_sign_in_apple,
        loginButtonChoice = choice,
    )
}
