/*
 * Shows the deer movement upsell text with an upgrade button. The button looks up the hosting
 * activity from the composition's Context. Only when that is MainActivity does it open the
 * purchase screen, passing the upsell text and a fixed source label; under any other host the tap
 * does nothing.
 */
package com.galrotra.galrotra.weather.ui.deerprediction

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.ui.utils.getActivity
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** Under the last day a basic member's deer movement forecast shows: the offer of the later days, opening the purchase screen. */
@Composable
fun DayItemUpsell() {
    val context = LocalContext.current
    // Resolved once, so the text shown and the text passed to the purchase screen are the same.
    val upgrade = stringResource(R.string.shell_weather_deer_upsell)
    Column(Modifier.padding(YellowstoneTheme.spacing.spacing250)) {
        Text(upgrade, style = YellowstoneTheme.typography.textBody2, color = YellowstoneTheme.colors.textPrimary)
        TextButton(onClick = { (context.getActivity() as? MainActivity)?.startPurchaseActivity(null, upgrade, "weather deer movement") }) {
            Text(stringResource(R.string.upgrade_callout))
        }
    }
}
