/*
 * Wraps the onboarding pager content in a full-width surface with a cyan background.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun OnboardingPagerSurface() {
    // Width fills the parent while height follows the wrapped pager content.
    Surface(modifier = Modifier
        .fillMaxWidth()
        .background(color = Color.Cyan)) {
        OnboardingPagerScreenContent()
    }
}
