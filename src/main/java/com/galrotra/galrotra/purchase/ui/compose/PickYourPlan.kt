package com.galrotra.galrotra.purchase.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.R as YellowstoneR
import com.galrotra.yellowstone.ui.components.icon.YSIcon
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The RowScope receiver lets this be passed straight as a button's content slot. uppercase() with
 * no locale uses invariant rules, so the label casing does not follow the device locale.
 */
val okButtonLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(com.galrotra.galrotra.R.string.ok_button).uppercase(),
        color = YellowstoneTheme.colors.brandPrimary,
    )
}

private val closeIconLambda: @Composable () -> Unit = {
    YSIcon(
        iconRes = YellowstoneR.drawable.ic_button_close,
        contentDescription = stringResource(com.galrotra.galrotra.R.string.common_close),
    )
}

/**
 * Same label as okButtonLambda but pinned to textButton2; without style, Text takes the
 * surrounding LocalTextStyle.
 */
private val okButtonStyledLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(com.galrotra.galrotra.R.string.ok_button).uppercase(),
        color = YellowstoneTheme.colors.brandPrimary,
        style = YellowstoneTheme.typography.textButton2,
    )
}
