package com.galrotra.galrotra.onboarding.compose

import android.Manifest
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.dp
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.profile.ActivityOfInterest
import com.galrotra.galrotra.account.profile.ProfileViewModel
import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.galrotra.onboarding.viewmodels.OnboardingViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.RegionSelectorItem
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

private fun readPageList(state: State<List<String>>): List<String> = state.value

private fun readSelectorState(
    state: State<OnboardingServerDrivenSelectorState>
): OnboardingServerDrivenSelectorState = state.value

@Composable
fun SecondaryButton(
    state: OnboardingFooterWithButtonsState,
    label: String,
    onClick: () -> Unit
) = if (state.showButtonBackground) {
    YSButtonGhost(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing200,
                vertical = 0.dp
            )
            .heightIn(min = 48.dp),
        text = label,
        onClick = { onClick() }
    )
} else {
    TextButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing200,
                vertical = 0.dp
            )
            .heightIn(min = 48.dp),
        onClick = { onClick() }
    ) {
        Text(
            text = label,
            color = YellowstoneTheme.colors.textConstantPrimary,
            style = YellowstoneTheme.typography.textBody0Bold.copy(
                shadow = Shadow(
                    color = YellowstoneTheme.colors.textConstantSecondary,
                    offset = Offset.Zero,
                    blurRadius = YellowstoneTheme.radii.radius50
                )
            )
        )
    }
}

private fun onLocationPermissionResult(
    viewModel: OnboardingViewModel,
    result: LocationPermissionResult
) {
    when (result) {
        LocationPermissionResult.Fine -> viewModel.sendLocationPermissionGrantedEvent(
            AnalyticsEvent.LocationPermissionRequestedEvent.LocationPrecision.FINE
        )

        LocationPermissionResult.Coarse -> viewModel.sendLocationPermissionGrantedEvent(
            AnalyticsEvent.LocationPermissionRequestedEvent.LocationPrecision.COARSE
        )

        LocationPermissionResult.Denied -> viewModel.sendLocationPermissionDeniedEvent()
    }
    // The pager advances whatever the outcome, so denying location never blocks onboarding.
    viewModel.advanceToNextOnboardingPage(action = "next")
}

private fun onNotificationPermissionResult(
    viewModel: OnboardingViewModel,
    notificationPermissionResult: NotificationPermissionResult
) {
    when (notificationPermissionResult) {
        NotificationPermissionResult.Granted -> viewModel.notificationsPermissionAccepted()
        NotificationPermissionResult.Denied -> viewModel.notificationsPermissionDenied()
    }
    // As with location, onboarding moves on whether notifications were granted or denied.
    viewModel.advanceToNextOnboardingPage(action = "next")
}

private fun pageCount(pages: List<OnboardingResponseQuery.OnboardingPage>): Int = pages.size

private fun onActivitySelected(profileViewModel: ProfileViewModel, activity: ActivityOfInterest) {
    profileViewModel.updatePreferredActivityList(activity)
}

private fun onFeatureSelected(viewModel: OnboardingViewModel, feature: OnboardingResponseQuery.Feature) {
    viewModel.onFeatureSelected(feature)
}

private fun onSearch(viewModel: OnboardingViewModel, query: String) {
    viewModel.searchFor(query)
}

private fun onRegionSelected(viewModel: OnboardingViewModel, region: RegionSelectorItem) {
    viewModel.onStateSelectV2(region)
}

private fun onPrimaryButtonClick(
    pages: List<OnboardingResponseQuery.OnboardingPage>,
    pagerState: PagerState,
    viewModel: OnboardingViewModel,
    context: Context,
    footerState: State<OnboardingFooterWithButtonsState>
) {
    // This assumes the pager's current index is valid for pages and throws if it is not, for
    // example when the list is empty. A key that fromKey does not recognise gives null, and the
    // click is then ignored.
    val pageType = OnboardingPageTypes.fromKey(pages[pagerState.currentPage].key)
    if (pageType != null) {
        // Clicks on a disabled button still arrive here. On pages other than the region selector
        // they do nothing.
        if (footerState.value.primaryButtonConfig.isEnabled) {
            viewModel.onPrimaryButtonClicked(pageType)
        } else if (pageType == OnboardingPageTypes.STATE_SELECTOR) {
            // A disabled button on the region page means no region has been picked yet
            Toast.makeText(context, context.getString(R.string.select_your_region), Toast.LENGTH_LONG).show()
        }
    }
}

private fun onSecondaryButtonClick(
    pages: List<OnboardingResponseQuery.OnboardingPage>,
    pagerState: PagerState,
    viewModel: OnboardingViewModel
) {
    // As with the primary button, a page with an unrecognised key ignores the click.
    val pageType = OnboardingPageTypes.fromKey(pages[pagerState.currentPage].key)
    if (pageType != null) {
        viewModel.onSecondaryButtonClicked(pageType)
    }
}

private fun onNext(viewModel: OnboardingViewModel) {
    viewModel.advanceToNextOnboardingPage(action = "next")
}

private fun onSkip(viewModel: OnboardingViewModel, actionDetail: String) {
    // The "skip" action and its detail let a skip be told apart from a plain "next" advance.
    viewModel.advanceToNextOnboardingPage(action = "skip", actionDetail = actionDetail)
}

private fun onStripePurchase(viewModel: OnboardingViewModel) {
    viewModel.onStripePurchaseClicked()
}

@Composable
fun HandleNotificationsPermissions(
    launchNotificationPermissionFlow: MutableSharedFlow<Unit>,
    onNotificationPermissionResult: (NotificationPermissionResult) -> Unit
) {
    // The launcher is registered during composition, so it survives recomposition and receives the
    // result after the system dialog closes.
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { hasPermission ->
            if (hasPermission) {
                onNotificationPermissionResult(NotificationPermissionResult.Granted)
            } else {
                onNotificationPermissionResult(NotificationPermissionResult.Denied)
            }
        }
    )
    LaunchedEffect(Unit) {
        // The collector lives as long as this composable stays in composition, because the effect
        // key never changes. Each emission opens the system permission dialog once.
        launchNotificationPermissionFlow.collectLatest {
            // The notification permission only needs a runtime request from API 33 (Tiramisu). On
            // older devices nothing is launched, so no result callback fires for that emission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

}

// Every education page uses the same default media
private fun educationMediaConfig(page: Int): OnboardingEducationScreenConfig.MediaConfig =
    OnboardingScreenMapper.DEFAULT_EDUCATION_CONFIG

private fun ignoreStateChange(state: com.galrotra.galrotra.utils.State) = Unit
