/*
 * Draws a filter section's title, and its layout depends on the locked state. When locked, the
 * title uses the disabled text colour and a lock icon sits at the far end of a full-width row.
 * When unlocked, only the title text is drawn. Both branches go through SectionHeaderText, so they
 * share one typography style.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.yellowstone.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun SectionHeader(title: String, state: UiLockedState = UiLockedState.UNLOCKED, modifier: Modifier = Modifier) {
    when (state) {
        UiLockedState.LOCKED -> {
            // The caller's modifier goes on the outermost element: the Row here, or the text alone
            // in the unlocked branch.
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SectionHeaderText(
                    title,
                    color = YellowstoneTheme.colors.textDisabled,
                )
                // A null content description makes the lock icon decorative, so accessibility
                // services skip it.
                Icon(
                    painterResource(id = R.drawable.yslock),
                    null,
                    tint = YellowstoneTheme.colors.iconSecondary,
                )
            }
        }

        UiLockedState.UNLOCKED -> {
            SectionHeaderText(title, modifier = modifier)
        }
    }
}

/**
 * Only the colour can be changed; the textTitle4 style is always applied, and the colour defaults
 * to textPrimary.
 */
@Composable
fun SectionHeaderText(
    text: String,
    color: Color = YellowstoneTheme.colors.textPrimary,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = YellowstoneTheme.typography.textTitle4,
    )
}
