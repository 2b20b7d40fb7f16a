/*
 * Shows a member offer with an upgrade button that opens the purchase screen, passing along the
 * offer text and the analytics origin. The button goes through MainActivity, so it works only when
 * the banner is hosted by that activity.
 */
package com.galrotra.backcountry.common.ui.custom.upsell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.ui.utils.getActivity
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** What a basic member is offered where a card's content is for members: the offer, opening the purchase screen. */
@Composable
fun BackcountryUpsellBanner(origin: BackcountryAnalyticsOrigin, modifier: Modifier = Modifier) {
    // The context is read here, during composition, because the onClick lambda is not composable
    // and cannot read LocalContext itself.
    val context = LocalContext.current
    // The same resolved string is shown as the offer and passed to startPurchaseActivity, so the
    // two always match.
    val offer = stringResource(R.string.activity_details_upsell_banner)
    Column(modifier.padding(YellowstoneTheme.spacing.spacing200)) {
        Text(offer, style = YellowstoneTheme.typography.textBody2, color = YellowstoneTheme.colors.textPrimary)
        // The safe cast turns the click into a silent no-op when the host activity is not
        // MainActivity or getActivity finds no activity.
        TextButton(onClick = { (context.getActivity() as? MainActivity)?.startPurchaseActivity(null, offer, origin.origin) }) {
            Text(stringResource(R.string.upgrade_callout))
        }
    }
}
