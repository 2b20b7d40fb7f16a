/*
 * Shows a full-width section with a header row (keeper icon and localized title) above one body
 * paragraph. The paragraph is joined from three caller-supplied strings. The prefix is used as a
 * format string for the fish name, and the optional middle string is drawn in bold.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun KeeperPotentialSection(
    fishName: String,
    bodyPrefix: String,
    bodyHighlight: String?,
    bodySuffix: String
) {
    // The top padding is larger than the side and bottom padding. spacedBy puts a fixed gap
    // between the header row and the body text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .padding(
                start = YellowstoneTheme.spacing.spacing250,
                top = YellowstoneTheme.spacing.spacing300,
                end = YellowstoneTheme.spacing.spacing250,
                bottom = YellowstoneTheme.spacing.spacing250
            ),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)
        ) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the title next to it.
            Icon(
                painter = painterResource(R.drawable.ic_keeper),
                contentDescription = null,
                modifier = Modifier.size(YellowstoneTheme.spacing.spacing300),
                tint = YellowstoneTheme.colors.textPrimary
            )
            Text(
                text = stringResource(R.string.fish_keeper_potential_title),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle4
            )
        }
        // Example: prefix "%s is a ", fishName "Brook trout", highlight "strong" and suffix "
        // keeper." give "Brook trout is a strong keeper.", with "strong" in bold.
        val bodyText = buildAnnotatedString {
            // The fish name replaces the placeholder in bodyPrefix. trimEnd removes trailing
            // whitespace, so the single space added below is the only gap before the highlight.
            append(String.format(bodyPrefix, fishName).trimEnd())
            if (bodyHighlight != null) {
                append(" ")
                // Only the font weight is taken from textBody1Bold. Size, line height and colour
                // still come from the textBody1 style set on the Text below.
                withStyle(
                    style = SpanStyle(
                        fontWeight = YellowstoneTheme.typography.textBody1Bold.fontWeight
                    )
                ) {
                    append(bodyHighlight)
                }
                append(" ")
            }
            // trimStart drops leading whitespace so that only the space appended after the
            // highlight separates it from the suffix.
            append(bodySuffix.trimStart())
        }
        Text(
            text = bodyText,
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1
        )
    }
}
