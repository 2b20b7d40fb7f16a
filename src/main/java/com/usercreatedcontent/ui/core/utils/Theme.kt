package com.usercreatedcontent.ui.core.utils

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.utils.getVerticalSpecificColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The app's design-system theme (this build's vertical colours) around the UCC screens. */
@Composable
fun Theme(content: @Composable () -> Unit) {
    YellowstoneTheme(colors = getVerticalSpecificColors(), content = content)
}
