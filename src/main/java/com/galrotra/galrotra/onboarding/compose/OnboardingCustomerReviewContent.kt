/*
 * Wraps caller-supplied column content in a full-width card that is 200 dp tall, uses the
 * secondary background colour, the theme's radius200 corners and 8 dp elevation. A top-level
 * function of the same name shows OnboardingCustomerReviewUI.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

object OnboardingCustomerReviewContent {

    /**
     * Because it extends AnimatedVisibilityScope, it can be called only inside an
     * animated-visibility content block, though the body uses nothing from that scope.
     */
    @Composable
    fun AnimatedVisibilityScope.Content(cardContent: @Composable ColumnScope.() -> Unit) {
        // cardContent goes straight into the card's content slot, so callers lay out its children
        // in a ColumnScope.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            shape = RoundedCornerShape(YellowstoneTheme.radii.radius200),
            colors = CardDefaults.cardColors(
                containerColor = YellowstoneTheme.colors.backgroundSecondary,
            ),
            elevation = CardDefaults.cardElevation(8.dp),
            content = cardContent,
        )
    }
}

/** Shows the customer review screen, passing it no arguments. */
@Composable
fun OnboardingCustomerReviewContent(
) {
    OnboardingCustomerReviewUI()
}
