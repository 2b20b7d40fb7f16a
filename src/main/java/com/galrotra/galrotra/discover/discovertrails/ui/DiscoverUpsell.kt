package com.galrotra.galrotra.discover.discovertrails.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The membership offer shown over member-only content: its prompt and the Upgrade button, which runs [onClickLearnMore]. */
@Composable
fun DiscoverUpsell(onClickLearnMore: () -> Unit) {
    Column {
        Text(stringResource(R.string.upsell_prompt), color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2)
        TextButton(onClick = onClickLearnMore, content = ComposableSingletonsDiscoverUpsellSubscriptionKt.upsellUpgradeButton)
    }
}
