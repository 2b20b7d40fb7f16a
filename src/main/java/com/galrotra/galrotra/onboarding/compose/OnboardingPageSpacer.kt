package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The gap an onboarding page leaves between its blocks. */
@Composable
fun OnboardingPageSpacer() {
    Spacer(Modifier.height(YellowstoneTheme.spacing.spacing200))
}
