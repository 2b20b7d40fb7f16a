/*
 * Renders the see_all_nearby_trails string as white text in the brand button3 style; it can only
 * be called inside a RowScope.
 */
package com.galrotra.galrotra.featurequery.overview.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.BaseWhite
import com.galrotra.ui.compose.theme.LocalBrandTypography

@Composable
internal fun RowScope.SeeAllNearbyTrailsText() {
    Text(
        text = stringResource(R.string.see_all_nearby_trails),
        style = LocalBrandTypography.current.button3,
        color = BaseWhite,
    )
}
