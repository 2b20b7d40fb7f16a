/*
 * Renders an empty-state panel with a title, a subtitle and an exit text button, stacked top to
 * bottom and left-aligned inside themed padding. The only interaction is the button, whose click
 * is forwarded to the listener given at construction; nothing is kept in Compose state.
 */
package com.galrotra.galrotra.purchase.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The listener may be null, and then the exit button still shows but its click does nothing.
 */
internal class PickYourPlanEmptyStateContent(
    private val listener: PurchaseSelectionListener?,
) {
    @Composable
    internal fun Content() {
        // The padding is applied before the background, so any background fill would cover only
        // the area inside that padding.
        Column(
            Modifier
                .padding(horizontal = YellowstoneTheme.spacing.spacing300, vertical = YellowstoneTheme.spacing.spacing200)
                .background(Color.Unspecified, RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(R.string.purchase_empty_state_modal_title),
                modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing150),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle5,
            )
            // The bottom padding on the subtitle is the only gap between it and the exit button.
            Text(
                stringResource(R.string.purchase_empty_state_modal_subtitle),
                modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing200),
                color = YellowstoneTheme.colors.textTertiary,
                style = YellowstoneTheme.typography.textBody1,
            )
            // The safe call means the click calls onExitPurchase only when a listener exists, and
            // align(End) places just this button on the right while the texts keep the column's
            // Start alignment.
            TextButton(
                { listener?.onExitPurchase() },
                modifier = Modifier
                    .align(Alignment.End),
            ) {
                    Text(
                        stringResource(R.string.purchase_empty_state_modal_exit),
                        color = YellowstoneTheme.colors.textLink,
                    )
                }
        }
    }
}
