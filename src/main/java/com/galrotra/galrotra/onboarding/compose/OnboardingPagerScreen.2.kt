package com.galrotra.galrotra.onboarding.compose

import android.Manifest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.core.content.edit
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

val ONBOARDING_FOOTER_MIN_HEIGHT = 120.dp

@Composable
fun OnboardingFooterUI(
    modifier: Modifier = Modifier,
    state: OnboardingFooterWithButtonsState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onStripePurchaseClick: () -> Unit,
) {
    // Both branches render the same button content; only the surrounding container differs.
    if (state.showButtonBackground) {
        val colors = YellowstoneTheme.colors
        val radii = YellowstoneTheme.radii
        // Only the top corners are rounded, and elevation is zero, so the card shows no shadow.
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(
                topStart = radii.radius50,
                topEnd = radii.radius50,
                bottomStart = 0.dp,
                bottomEnd = 0.dp,
            ),
            colors = CardDefaults.cardColors(
                containerColor = colors.backgroundPrimary,
                contentColor = colors.textPrimary,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            OnboardingButtonContent(
                state = state,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick,
                onStripePurchaseClick = onStripePurchaseClick,
            )
        }
    } else {
        Box(modifier = modifier) {
            OnboardingButtonContent(
                state = state,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick,
                onStripePurchaseClick = onStripePurchaseClick,
            )
        }
    }
}

@Composable
fun OnboardingLazyPageContent(
    applyFooterBottomPadding: Boolean,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = if (applyFooterBottomPadding) {
                    // Reserves bottom space equal to the footer's minimum height.
                    ONBOARDING_FOOTER_MIN_HEIGHT
                } else {
                    0.dp
                },
            ),
    ) {
        content()
    }
}

// Shifts a page horizontally by its distance from the pager's current scroll position.
private fun pagerScreenGraphicsLayer(
    pageIndex: Int,
    pagerState: PagerState,
    graphicsLayerScope: GraphicsLayerScope,
) {
    // Example: on page 3 with currentPage 2 and offset fraction 0.25, pageOffset is 0.75, so the
    // page shifts by three quarters of its own width.
    val pageOffset = (pageIndex - pagerState.currentPage) -
            pagerState.currentPageOffsetFraction
    graphicsLayerScope.translationX = pageOffset * graphicsLayerScope.size.width
}

// Reports the best granted location accuracy; a full denial is also remembered in preferences.
private fun handleLocationPermissionsResult(
    onLocationPermissionResult: (LocationPermissionResult) -> Unit,
    context: Context,
    permissions: Map<String, Boolean>,
) {
    val fineGranted = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
    val coarseGranted = permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
    // Fine is checked before coarse, so a result granting both reports Fine. A permission missing
    // from the map counts as not granted.
    when {
        fineGranted -> onLocationPermissionResult(LocationPermissionResult.Fine)
        coarseGranted -> onLocationPermissionResult(LocationPermissionResult.Coarse)
        else -> {
            onLocationPermissionResult(LocationPermissionResult.Denied)
            // The denial flag is only ever set to true here; a later grant through this function
            // does not clear it.
            context.getDefaultPreferences().edit {
                putBoolean(context.getString(R.string.pref_onboarding_location_permission_denied), true)
            }
        }
    }
}
