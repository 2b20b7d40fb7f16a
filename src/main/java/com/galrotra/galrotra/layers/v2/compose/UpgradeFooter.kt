/*
 * Draws a full-width footer with a primary upgrade button above a centred line of explanatory
 * text, but only when display.isUpgradeVisible is true, and otherwise emits nothing. Clicking the
 * button passes the resolved button label and the collection title to the listener. The text below
 * the button always shows the same string resource, whatever the display holds.
 */
package com.galrotra.galrotra.layers.v2.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun UpgradeFooter(display: UpgradeFooterDisplay, listener: UpgradeFooterListener) {
    // The label is resolved here because stringResource is composable and cannot be called inside
    // the onClick lambda, so the same string reaches the listener.
    val actionButtonLabel = stringResource(display.upgradeButtonText)
    if (display.isUpgradeVisible) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = BrandTheme.colors.background),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // Horizontal padding comes from the card dimension resource and vertical padding is
            // 13dp. requiredHeight then fixes the button at 48dp whatever the parent's
            // constraints.
            YSButtonPrimary(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.card_padding),
                        vertical = 13.dp
                    )
                    .fillMaxWidth()
                    .requiredHeight(48.dp),
                text = stringResource(display.upgradeButtonText),
                onClick = { listener.onUpgradeClicked(actionButtonLabel, display.collectionTitle) }
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(YellowstoneTheme.spacing.spacing250),
                text = stringResource(id = R.string.collection_details_upgrade_text),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textButton2,
                textAlign = TextAlign.Center
            )
        }
    }
}
