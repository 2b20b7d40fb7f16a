/*
 * Two single-method callback types for filter sheets, and the full-width primary Done button that
 * calls a DoneClick when tapped.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.fish.ui.R
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** Closes a filter sheet. */
fun interface DoneClick {
    /**
     * Declaring invoke as an operator lets a holder call onDoneClick() as if it were a function.
     */
    operator fun invoke()
}

/** Clears the filters of a sheet. */
fun interface ResetClick {
    operator fun invoke()
}

/** The full-width Done button under a filter sheet's list. */
@Composable
fun DoneButton(onDoneClick: DoneClick, modifier: Modifier = Modifier) {
    // The bound reference onDoneClick::invoke adapts the fun interface to the button's plain click
    // lambda.
    YSButtonPrimary(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = YellowstoneTheme.spacing.spacing200),
        style = YSButtonStyle.FULL,
        text = stringResource(R.string.fish_done),
        onClick = onDoneClick::invoke,
    )
}
