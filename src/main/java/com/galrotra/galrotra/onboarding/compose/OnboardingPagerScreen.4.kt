package com.galrotra.galrotra.onboarding.compose

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Minimum footer height, so the footer keeps its size when few buttons are shown.
 */
val ONBOARDING_FOOTER_MIN_HEIGHT = 120.dp

/**
 * This composable displays the footer containing the primary and optional secondary buttons.
 *
 * @param state: An instance of the OnboardingFooterWithButtonsState class that is required to configure display of the buttons.
 * @param onPrimaryClick: The function that is called when the primary button is tapped.
 * @param onSecondaryClick: The function that is called for the optional lower secondary button when it is tapped.
 * @param onStripePurchaseClick: The function that is handed to the primary button for the Stripe purchase.
 */
@Composable
fun OnboardingButtonContent(
    state: OnboardingFooterWithButtonsState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onStripePurchaseClick: () -> Unit,
) {
    val hasButtonExplanation = !state.primaryButtonConfig.buttonExplanation.isNullOrBlank()
    // A lower secondary button counts only when its position is LOWER and its label is non-blank;
    // an empty label hides it.
    val hasLowerSecondaryButton = state.secondaryButtonConfig.position == SecondaryButtonConfig.Companion.SecondaryButtonPosition.LOWER && !state.secondaryButtonConfig.label.isNullOrBlank()
    // Content is centred only when the primary button is visible and nothing sits under it (no
    // explanation text, no lower secondary button); otherwise it is top-aligned so extra rows grow
    // downward. The Stripe purchase row does not affect this choice.
    val verticalArrangement = if (state.primaryButtonConfig.isVisible && !hasButtonExplanation && !hasLowerSecondaryButton) Arrangement.Center else Arrangement.Top
    Box(modifier = Modifier
        .fillMaxWidth()
        .heightIn(ONBOARDING_FOOTER_MIN_HEIGHT)
        .padding(YellowstoneTheme.spacing.spacing100),
        contentAlignment = if (verticalArrangement == Arrangement.Center) Alignment.Center else Alignment.TopCenter) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (verticalArrangement == Arrangement.Center) 0.dp else YellowstoneTheme.spacing.spacing200),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OnboardingPrimaryButton(
                state = state,
                onPrimaryClick = onPrimaryClick,
                onStripePurchaseClick = onStripePurchaseClick,
            )
            AnimatedVisibility(visible = hasLowerSecondaryButton) {
                // The label is non-blank whenever visible is true, but the property is nullable,
                // so the let still guards it.
                state.secondaryButtonConfig.label?.let { label ->
                    SecondaryButton(state, label, onSecondaryClick)
                }
            }
            if (state.shouldShowStripePurchase) {
                NativePurchaseTextButton(
                    onPrimaryClick = onPrimaryClick,
                )
                Spacer(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing50))
            }
        }
    }
}

/**
 * Handles the calling of [handleLocationPermissionRequest] when a consumer has triggered an event that requested permissions be enabled.
 * Triggers a system dialog requesting the user approve, or deny, location permissions.
 *
 * @param locationPermissionResultFlow flow which emits events from consumers when it should trigger a location request
 * @param onLocationPermissionResult block called when the user has approved or denied a request for Location permissions
 */
@Composable
fun HandleLocationPermissions(
    locationPermissionResultFlow: MutableSharedFlow<Unit>,
    onLocationPermissionResult: (LocationPermissionResult) -> Unit
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        onResult = remember(onLocationPermissionResult, context) {
            { permissions: Map<String, Boolean> ->
                handleLocationPermissionsResult(
                    onLocationPermissionResult = onLocationPermissionResult,
                    context = context,
                    permissions = permissions
                )
            }
        }
    )
    // Keyed on Unit, so collection starts once and survives recomposition; passing a different
    // flow instance later will not restart collection.
    LaunchedEffect(Unit) {
        locationPermissionResultFlow.collectLatest {
            launcher.handleLocationPermissionRequest()
        }
    }
}
