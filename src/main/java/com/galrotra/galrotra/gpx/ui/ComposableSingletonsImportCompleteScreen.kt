/*
 * Holds a shared composable for a RowScope slot that draws the share drawable, tinted with the
 * theme's onBackground color and given a content description.
 */
package com.galrotra.galrotra.gpx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.galrotra.ui.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors

@Suppress("ktlint:standard:class-naming")
internal val shareIcon: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_onx_share),
        tint = BrandTheme.colors.onBackground,
        contentDescription = "Share icon"
    )
}
