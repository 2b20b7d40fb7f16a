/*
 * Renders the upsell banner inside the app theme with vertical colours. It forces dark mode when
 * isDarkTheme is true, otherwise follows the device setting, and applies the given padding to the
 * banner itself.
 */
package com.galrotra.galrotra.purchase.domain.usecase

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.galrotra.purchase.upsells.UpsellOverviewBannerDisplay
import com.galrotra.galrotra.purchase.upsells.ui.UpsellBanner
import com.galrotra.galrotra.purchase.upsells.ui.UpsellBannerListener
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 *  Displays a simple user upsell banner.
 */
class SimpleUserUpsellUseCase {

    @Suppress("LongParameterList")
    @Composable
    operator fun invoke(
        listener: UpsellBannerListener,
        upsellPaddingValues: PaddingValues = PaddingValues(),
        display: UpsellOverviewBannerDisplay,
        isDarkTheme: Boolean,
    ) {
        YellowstoneTheme(
            themeRestriction = if (isDarkTheme) ThemeRestriction.FORCE_DARK else ThemeRestriction.USE_DEVICE,
            colors = getVerticalColors(),
        ) {
            UpsellBanner(
                upsellOverviewBannerDisplay = display,
                listener = listener,
                modifier = Modifier.padding(upsellPaddingValues),
            )
        }
    }
}
