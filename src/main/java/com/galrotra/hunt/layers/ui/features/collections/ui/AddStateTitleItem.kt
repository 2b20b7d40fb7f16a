/*
 * Renders the add-state title text as one lazy list item by implementing the composable
 * item-lambda type directly, so an instance can be passed wherever LazyItemScope content is
 * expected.
 */
package com.galrotra.hunt.layers.ui.features.collections.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class AddStateTitleItem(
    private val horizontalPadding: Dp,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Only the horizontal inset comes from the caller; the vertical padding, colour and text
        // style always come from YellowstoneTheme.
        Text(
            text = stringResource(R.string.add_state_title),
            modifier = Modifier.padding(
                horizontal = horizontalPadding,
                vertical = YellowstoneTheme.spacing.spacing200,
            ),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle4,
        )
    }
}
