/*
 * Holds composable lambdas as fields of one object, each rendering an onboarding auto-subscribe
 * component with fixed sample input. The screen and carousel lambdas get their page data from
 * previewPageData, changing only the trial and map-region-beta flags, and all pass a null
 * termConfigHelper. The item lambda places one SubscriptionSelectorItem with hard-coded strings
 * inside a fixed-size box. Through @JvmField each property is a static field; all but the last are
 * vars, so they can be reassigned, while the OK label is a val that renders an uppercased, themed
 * string inside a RowScope.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.data.purchase.domain.model.ProductTerm
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

object ComposableSingletonsOnboardingAutoSubscribeKt {
    /**
     * Renders the carousel alone, with previewPageData's default arguments and no term config
     * helper.
     */
    @JvmField
    var carouselPreview: @Composable () -> Unit = {
        AutoSubscribeCarousel(
            data = previewPageData(),
            termConfigHelper = null
        )
    }

    /**
     * First-run case, with both trial availability and the map-region beta flag turned off.
     */
    @JvmField
    var screenPreviewFirstRun: @Composable () -> Unit = {
        OnboardingAutoSubscribeScreen(
            data = previewPageData(isTrialAvailable = false, isMapRegionBeta = false),
            termConfigHelper = null
        )
    }

    /**
     * Trial case: isTrialAvailable is true, and every other page flag keeps previewPageData's
     * default.
     */
    @JvmField
    var screenPreviewTrialEnabled: @Composable () -> Unit = {
        OnboardingAutoSubscribeScreen(
            data = previewPageData(isTrialAvailable = true),
            termConfigHelper = null
        )
    }

    /**
     * Trial is off here, but unlike the first-run case the map-region beta flag keeps its default
     * value.
     */
    @JvmField
    var screenPreviewDefault: @Composable () -> Unit = {
        OnboardingAutoSubscribeScreen(
            data = previewPageData(isTrialAvailable = false),
            termConfigHelper = null
        )
    }

    /**
     * The 156 by 240 dp box with top-start alignment lays out the long title against a narrow,
     * fixed width.
     */
    @JvmField
    var subscriptionItemPreview: @Composable () -> Unit = {
        Box(
            Modifier.width(156.dp)
                .height(240.dp),
            contentAlignment = Alignment.Companion.TopStart,
            propagateMinConstraints = false
        ) {
            // Shows an unselected, undiscounted PREMIUM item with the DEFAULT term, no trial date
            // and a null onClick.
            SubscriptionSelectorItem(
                subscriptionName = "Really really really long title",
                priceString = "$14.99",
                description = "Benefits that are opening up my wallet",
                feature1 = "Price 1",
                feature2 = "Price 2",
                selected = false,
                skuId = "sku",
                level = Subscription.Level.PREMIUM,
                term = ProductTerm.DEFAULT,
                trialableDate = null,
                hasDiscount = false,
                discountedPrice = "$14.99",
                data = previewPageData(),
                onClick = null
            )
        }
    }

    // Label of the OK text button.
    @JvmField
    val okTextButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok_button).uppercase(),
            color = YellowstoneTheme.colors.brandPrimary,
            style = YellowstoneTheme.typography.textButton2
        )
    }
}
