/*
 * Draws an UpsellOverviewBannerDisplay as a padded column. A row holds the lock icon and the title
 * when there is one, then come the large and small texts and a primary button. The button's string
 * is resolved once and used both as its label and as the source passed to the listener.
 */
package com.galrotra.galrotra.purchase.upsells.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.purchase.upsells.UpsellOverviewBannerDisplay
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.icon.YSIcon

/**
 * The upsell banner: its lock icon and title, the large and small texts, and the upgrade button, whose tap reaches
 * [listener] with the button's text as the source.
 */
@Composable
fun UpsellBanner(
    upsellOverviewBannerDisplay: UpsellOverviewBannerDisplay,
    listener: UpsellBannerListener,
    modifier: Modifier = Modifier,
) {
    // Resolving this once keeps the label the user sees the same as the string the listener
    // receives, in the current locale.
    val buttonText = stringResource(upsellOverviewBannerDisplay.buttonTextRes)
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            YSIcon(upsellOverviewBannerDisplay.lockResIcon)
            // With a null titleRes the row holds only the lock icon.
            upsellOverviewBannerDisplay.titleRes?.let { Text(stringResource(it), Modifier.padding(start = 8.dp)) }
        }
        Text(stringResource(upsellOverviewBannerDisplay.largeTextRes))
        Text(stringResource(upsellOverviewBannerDisplay.smallTextRes))
        YSButtonPrimary(buttonText, { listener.onUpgradeClicked(buttonText) })
    }
}
