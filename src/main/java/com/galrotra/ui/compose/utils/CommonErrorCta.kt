package com.galrotra.ui.compose.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The shared error state of a card: an icon, a message (offline, or a generic failure) and one
 * button that runs [onClick] (retry, or leave the flow, as the caller decides).
 */
@Composable
fun CommonErrorCta(
    isOffline: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(YellowstoneTheme.spacing.spacing300),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200),
    ) {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            modifier = Modifier.size(YellowstoneTheme.sizing.sizing500),
            tint = YellowstoneTheme.colors.iconSecondary,
        )
        Text(
            text = stringResource(if (isOffline) R.string.ui_error_offline else R.string.ui_error_generic),
            style = YellowstoneTheme.typography.textBody1,
            color = YellowstoneTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
        )
        YSButtonPrimary(
            text = stringResource(if (isOffline) R.string.ui_error_retry else R.string.ui_error_close),
            onClick = onClick,
            style = YSButtonStyle.INLINE,
        )
    }
}
