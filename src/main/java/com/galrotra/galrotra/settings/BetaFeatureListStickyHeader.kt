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
 * Draws the header character as a full-width bar in the primary color. The index argument is
 * ignored, so every call for this instance shows the same header.
 */
class BetaFeatureListStickyHeader(private val header: Char) :
    @Composable
    LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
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
