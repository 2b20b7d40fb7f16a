/*
 * Renders the one-character bar shown above each initial's group of beta feature rows.
 */
package com.galrotra.galrotra.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

/**
 * Draws the header character as a full-width bar in the primary color (the sticky header of one
 * initial in BetaFeatureList).
 */
@Composable
internal fun LazyItemScope.sectionHeader(header: Char) {
    run {
        // Background is applied before padding, so the primary color fills the padded area too.
        // The Char is shown through toString(), and text uses onPrimary so it contrasts with that
        // bar.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(BrandTheme.colors.primary)
                .padding(BrandTheme.dimens.small),
            text = header.toString(),
            style = LocalBrandTypography.current.title5,
            color = BrandTheme.colors.onPrimary
        )
    }
}
