/*
 * Holds composable lambdas shared by the elite benefits list: a card preview and a themed divider
 * item.
 */
package com.galrotra.galrotra.elitebenefits.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@JvmField
internal val eliteBenefitsCardPreview: @Composable () -> Unit = {
    EliteBenefitsCard(eliteBenefitsPreviewDisplay, eliteBenefitsPreviewListener)
}

/**
 * The receiver is LazyItemScope, so this runs only inside a lazy list item.
 */
@JvmField
internal val eliteBenefitsDividerItem: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
}
