package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.data.purchase.impl.config.BreakdownTreatment
import com.galrotra.feature.purchase.R as FeaturePurchaseR
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.OnboardingBackgroundConfig
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.galrotra.onboarding.data.OnboardingPurchaseScreenConfig
import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeState
import com.galrotra.galrotra.purchase.ui.viewmodel.CompareProductsViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

val ONBOARDING_FOOTER_MIN_HEIGHT: Dp = 120.dp

val ONBOARDING_MAX_CONTENT_WIDTH: Dp = 480.dp

/**
 * Transparent over the top 60%, fading to half-opaque black between 60% and 85% of the height,
 * then staying at 50% black to the bottom edge.
 */
private val customerReviewScrim: Brush = Brush.verticalGradient(
    0f to Color.Transparent,
    0.6f to Color.Transparent,
    0.85f to Color.Black.copy(alpha = 0.5f),
    1f to Color.Black.copy(alpha = 0.5f),
)

/**
 * Must be composable because stringResource reads strings from the current composition's
 * resources.
 */
@Composable
fun getAutoSubOnboardingData(
    isEligibleForTrial: Boolean,
    state: AutoSubscribeState,
    productBenefits: CompareProductsViewModel.CompareBenefits,
    isPlanAvailable: Boolean,
    selectedActivity: List<String>,
    isActivityEnabled: Boolean,
    selectedIndex: Int?,
    isFromSettings: Boolean,
    breakdownTreatment: BreakdownTreatment? = null,
    template: PurchaseTemplate? = null,
    isOnboardingFlow: Boolean = false,
    showsDiscountRow: Boolean = false,
    showsStandardLegalText: Boolean = false,
    purchaseScreenConfig: OnboardingPurchaseScreenConfig? = null,
    showPaywall: () -> Unit = {},
): OnboardingAutoSubPageData {
    val subTitle = stringResource(id = R.string.how_trial_works)
    val termsAndConditionsText =
        stringResource(id = FeaturePurchaseR.string.get_membership_terms_and_conditions)
    val privacyText = stringResource(id = FeaturePurchaseR.string.get_membership_privacy)
    return OnboardingAutoSubPageData(
        title = subTitle,
        autoSubscribeState = state,
        termsAndConditionsText = termsAndConditionsText,
        privacyText = privacyText,
        productBenefits = productBenefits,
        isPlanAvailable = isPlanAvailable,
        isEligibleForTrial = isEligibleForTrial,
        selectedActivity = selectedActivity,
        isActivityEnabled = isActivityEnabled,
        selectedPlan = selectedIndex,
        showPaywall = showPaywall,
        isFromSettings = isFromSettings,
        breakdownTreatment = breakdownTreatment,
        purchaseTemplate = template,
        isOnboardingFlow = isOnboardingFlow,
        showsDiscountRow = showsDiscountRow,
        showsStandardLegalText = showsStandardLegalText,
        purchaseScreenConfig = purchaseScreenConfig,
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OnboardingBackground(
    shouldShowBlackBackground: Boolean,
    backgroundConfig: OnboardingBackgroundConfig?,
    pageType: OnboardingPageTypes?,
    purchaseTemplate: PurchaseTemplate? = null
) {
    // A black background replaces everything else, so neither the configured image nor the review
    // scrim is drawn.
    if (shouldShowBlackBackground) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        )
    } else {
        // Page types not listed, including null, get no base fill and show only the configured
        // image, if any.
        when (pageType) {
            OnboardingPageTypes.PROGRESSIVE_PLAN_COMPARISON -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(YellowstoneTheme.colors.surfaceBase)
            )

            // Only the V2 templates get the topo artwork. Any other template, or none, gets the
            // plain primary background.
            OnboardingPageTypes.AUTO_SUBSCRIBE ->
                if (purchaseTemplate is PurchaseTemplate.AutosubscribeBaseV2 ||
                    purchaseTemplate is PurchaseTemplate.StandardBaseV2
                ) {
                    // FillBounds stretches the drawable to the full size and does not keep its
                    // aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.topo_background),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(YellowstoneTheme.colors.backgroundPrimary)
                    )
                }

            else -> Unit
        }
        // Horizontal bias runs from -1 (left edge) to 1 (right edge), so -0.3 shifts the cropped
        // image 30% of the way toward its left side. Other page types stay centred.
        val imageBiasAlignment = if (pageType == OnboardingPageTypes.CUSTOMER_REVIEW) {
            BiasAlignment(horizontalBias = -0.3f, verticalBias = 0f)
        } else {
            Alignment.Center
        }
        // A bundled image resource takes precedence over a remote URL.
        (backgroundConfig?.backgroundImageRes ?: backgroundConfig?.backgroundUrl)?.let { model ->
            GlideImage(
                model = model,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = imageBiasAlignment,
                contentScale = ContentScale.Crop,
            )
        }
        // Emitted after the image so that, in a stacking parent, the scrim draws over it and
        // darkens its lower part.
        if (pageType == OnboardingPageTypes.CUSTOMER_REVIEW) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(customerReviewScrim)
            )
        }
    }
}
