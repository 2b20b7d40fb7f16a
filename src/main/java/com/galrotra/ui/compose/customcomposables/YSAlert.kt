package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The body of a middle alert: title, message and a row of end-aligned buttons, the secondary one
 * (if any) before the primary one.
 */
@Composable
fun YSAlert(
    title: String,
    body: String,
    primaryButton: @Composable () -> Unit,
    secondaryButton: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(YellowstoneTheme.radii.radius200))
            .background(YellowstoneTheme.colors.surfaceBase)
            .padding(YellowstoneTheme.spacing.spacing300),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
    ) {
        Text(text = title, style = YellowstoneTheme.typography.textTitle5, color = YellowstoneTheme.colors.textPrimary)
        Text(text = body, style = YellowstoneTheme.typography.textBody1, color = YellowstoneTheme.colors.textSecondary)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100, androidx.compose.ui.Alignment.End),
        ) {
            secondaryButton?.invoke()
            primaryButton()
        }
    }
}
