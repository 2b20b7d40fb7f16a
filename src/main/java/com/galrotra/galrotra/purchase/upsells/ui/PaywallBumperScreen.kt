/*
 * Lays out a scrolling bumper for one entry point. Its title and body come from two private
 * lookups that map each entry point to a pair of string resources, and two upgrade buttons follow
 * them. An effect keyed on the column's scroll state reports the first scroll through onScrolled.
 * Both lookups use `when` as an expression over the enum, so a new entry point won't compile until
 * each lookup names its string.
 */
package com.galrotra.galrotra.purchase.upsells.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.purchase.upsells.data.PaywallBumperEntryPoint
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.flow.first

/**
 * The paywall bumper a basic user sees in place of a gated screen: what the screen offers, and
 * one upgrade button per paid membership. [onUpgradeClicked] gets the membership id (the schema's
 * MembershipLevel value); [onScrolled] runs once, the first time the user scrolls the bumper.
 */
@Composable
fun PaywallBumperScreen(
    entryPoint: PaywallBumperEntryPoint,
    onUpgradeClicked: (membershipId: String) -> Unit,
    onScrolled: () -> Unit,
) {
    // One remembered state drives the column's scrolling and also keys the effect. The effect
    // restarts only if a new state object appears, not on every recomposition.
    val scrollState = rememberScrollState()
    LaunchedEffect(scrollState) {
        // snapshotFlow re-reads the offset after each snapshot change. first { it } suspends until
        // the offset leaves 0 (for example 0 → 12 px) and then finishes the flow, so onScrolled
        // runs at most once per launch. If the screen leaves composition first, the effect is
        // cancelled and onScrolled never runs.
        snapshotFlow { scrollState.value > 0 }.first { it }
        onScrolled()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The title and body resources depend only on the entry point.
        Text(
            text = stringResource(entryPoint.titleRes()),
            style = YellowstoneTheme.typography.textTitle4,
            color = YellowstoneTheme.colors.textPrimary,
        )
        Text(
            text = stringResource(entryPoint.bodyRes()),
            style = YellowstoneTheme.typography.textBody1,
            color = YellowstoneTheme.colors.textSecondary,
        )
        // Premium gets the primary button and Elite the secondary one. Each passes the schema
        // enum's rawValue string, not the enum itself.
        YSButtonPrimary(
            text = stringResource(R.string.paywall_bumper_upgrade_premium),
            onClick = { onUpgradeClicked(MembershipLevel.PREMIUM.rawValue) },
            modifier = Modifier.fillMaxWidth(),
        )
        YSButtonSecondary(
            text = stringResource(R.string.paywall_bumper_upgrade_elite),
            onClick = { onUpgradeClicked(MembershipLevel.ELITE.rawValue) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Each entry point has its own title resource, one case per enum constant.
 */
@StringRes
private fun PaywallBumperEntryPoint.titleRes(): Int = when (this) {
    PaywallBumperEntryPoint.OFFLINE_MAPS -> R.string.paywall_bumper_offline_maps_title
    PaywallBumperEntryPoint.MY_CONTENT -> R.string.paywall_bumper_my_content_title
    PaywallBumperEntryPoint.TOOLS -> R.string.paywall_bumper_tools_title
    PaywallBumperEntryPoint.TRAIL_CAMS -> R.string.paywall_bumper_trail_cams_title
    PaywallBumperEntryPoint.TRACKER -> R.string.paywall_bumper_tracker_title
    PaywallBumperEntryPoint.LAYERS -> R.string.paywall_bumper_layers_title
    PaywallBumperEntryPoint.BASEMAPS -> R.string.paywall_bumper_basemaps_title
}

/**
 * Mirrors titleRes case by case, with one body string per entry point.
 */
@StringRes
private fun PaywallBumperEntryPoint.bodyRes(): Int = when (this) {
    PaywallBumperEntryPoint.OFFLINE_MAPS -> R.string.paywall_bumper_offline_maps_body
    PaywallBumperEntryPoint.MY_CONTENT -> R.string.paywall_bumper_my_content_body
    PaywallBumperEntryPoint.TOOLS -> R.string.paywall_bumper_tools_body
    PaywallBumperEntryPoint.TRAIL_CAMS -> R.string.paywall_bumper_trail_cams_body
    PaywallBumperEntryPoint.TRACKER -> R.string.paywall_bumper_tracker_body
    PaywallBumperEntryPoint.LAYERS -> R.string.paywall_bumper_layers_body
    PaywallBumperEntryPoint.BASEMAPS -> R.string.paywall_bumper_basemaps_body
}
