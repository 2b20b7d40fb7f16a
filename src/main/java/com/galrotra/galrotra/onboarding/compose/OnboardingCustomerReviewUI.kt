/*
 * Shows a fixed set of customer reviews over a scrim: a title, then one card for each string in
 * the onboarding_customer_reviews array resource, each wrapped in the imported Content. The
 * reviews come from bundled resources rather than page data, so changing them means editing the
 * string array. The list is not lazy, so every review is composed at once.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.compose.OnboardingCustomerReviewContent.Content
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The customer review page: its title over the scrim, then a card per review. */
@Composable
fun OnboardingCustomerReviewUI() {
    val spacing = YellowstoneTheme.spacing
    Box(Modifier.fillMaxSize().background(customerReviewScrim)) {
        // Padding and gaps both use spacing200, so the title and cards sit as far from each other
        // as from the edges.
        Column(Modifier.fillMaxWidth().padding(spacing.spacing200), verticalArrangement = Arrangement.spacedBy(spacing.spacing200)) {
            Text(
                stringResource(R.string.onboarding_customer_review_title),
                color = YellowstoneTheme.colors.textConstantPrimary,
                style = YellowstoneTheme.typography.textTitle3,
            )
            // An empty array leaves only the title, and reviews appear in the array's order.
            stringArrayResource(R.array.onboarding_customer_reviews).forEach { review ->
                AnimatedVisibility(visible = true) {
                    Content {
                        Text(
                            review,
                            Modifier.padding(spacing.spacing200),
                            YellowstoneTheme.colors.textPrimary,
                            style = YellowstoneTheme.typography.textBody1,
                        )
                    }
                }
            }
        }
    }
}
