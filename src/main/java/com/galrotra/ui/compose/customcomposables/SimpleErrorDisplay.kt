/*
 * Shows an error or empty state as a centred column: an icon, a message, an optional secondary
 * message and an optional secondary call-to-action button. SimpleErrorDisplayData supplies the
 * resources. SimpleErrorDisplaySize only changes the icon size, and onCtaClick handles the button.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.ui.utils.SimpleErrorDisplaySize
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.button.YSIconContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A centred icon, message and optional secondary message, with a call-to-action button when
 * [SimpleErrorDisplayData.ctaTextRes] is set. A null [size] draws the icon at its own size.
 */
@Composable
fun SimpleErrorDisplay(
    data: SimpleErrorDisplayData,
    modifier: Modifier = Modifier,
    size: SimpleErrorDisplaySize? = null,
    onCtaClick: () -> Unit = {},
) {
    // The context is read once and used to resolve each message and the button text through
    // value(context).
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        // When size is given the icon is drawn at size.iconSize, and otherwise at its own size. It
        // is always tinted iconSecondary.
        Icon(
            painter = painterResource(data.iconRes),
            contentDescription = null,
            modifier = if (size != null) Modifier.size(size.iconSize) else Modifier,
            tint = YellowstoneTheme.colors.iconSecondary,
        )
        // The main message is always shown, and the column's spacedBy gap of spacing100 separates
        // it from the icon and from any later items.
        Text(
            text = data.messageRes.value(context),
            style = YellowstoneTheme.typography.textSubtitle2,
            color = YellowstoneTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
        )
        // The secondary line is drawn in the secondary colour, and only when secondaryMessageRes
        // is non-null.
        data.secondaryMessageRes?.let {
            Text(
                text = it.value(context),
                style = YellowstoneTheme.typography.textBody2,
                color = YellowstoneTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
            )
        }
        // The button appears only with ctaTextRes. Its icon is added only when ctaIconRes is also
        // set. With the default onCtaClick a click does nothing.
        data.ctaTextRes?.let { cta ->
            YSButtonSecondary(
                text = cta.value(context),
                onClick = onCtaClick,
                style = YSButtonStyle.INLINE,
                icon = data.ctaIconRes?.let { YSIconContent(painterResource(it), null) },
            )
        }
    }
}
