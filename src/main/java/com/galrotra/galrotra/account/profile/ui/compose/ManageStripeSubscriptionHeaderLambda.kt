/*
 * Draws the close button in the header of the Stripe subscription sheet and runs onClose when it
 * is tapped.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.components.sheet.YSHeaderIconButton

internal class ManageStripeSubscriptionHeaderLambda(private val onClose: () -> Unit) {
    @Composable
    operator fun invoke() {

        YSHeaderIconButton(
            icon = painterResource(UiR.drawable.ic_close_button),
            onClick = onClose,
            contentDescription = stringResource(R.string.common_close)
        )
    }
}
