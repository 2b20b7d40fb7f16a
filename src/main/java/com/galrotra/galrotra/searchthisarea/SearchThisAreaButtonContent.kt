package com.galrotra.galrotra.searchthisarea

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize

/** The "Search this area" pill shown over the map after the camera moves. */
@Composable
fun SearchThisAreaButton(onButtonListener: () -> Unit, modifier: Modifier = Modifier) {
    YSButtonPrimary(
        text = stringResource(R.string.search_this_area),
        onClick = onButtonListener,
        modifier = modifier,
        size = YSButtonSize.SMALL,
    )
}
