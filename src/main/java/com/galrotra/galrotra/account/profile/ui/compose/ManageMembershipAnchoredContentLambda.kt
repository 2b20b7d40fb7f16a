/*
 * Draws a close icon button that dismisses the membership error through the state's listener.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.galrotra.ui.R as UiR

internal class ManageMembershipAnchoredContentLambda(private val state: ManageMembershipState) {
    @Composable
    operator fun invoke() {

        IconButton(
            onClick = remember(state) { { state.listener.dismissError() } },
            content = {
                Icon(
                    painter = painterResource(UiR.drawable.ic_close_button),
                    contentDescription = null
                )
            },
        )
    }
}
