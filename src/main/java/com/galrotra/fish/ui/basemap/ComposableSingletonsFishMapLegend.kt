package com.galrotra.fish.ui.basemap

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object ComposableSingletonsFishMapLegend {
    internal val `lambda_-1994997016`: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(height = YellowstoneTheme.spacing.spacing200))
    }

    internal val `lambda_-64495190`: @Composable (LazyItemScope.() -> Unit) = {
        LandAreasSection()
    }

    internal val `lambda_-1246727925`: @Composable (LazyItemScope.() -> Unit) = {
        LakeDetailsSection()
    }

    internal val `lambda_1392478531`: @Composable (LazyItemScope.() -> Unit) = {
        LakeContoursSection()
    }

    internal val `lambda_1117737545`: @Composable (LazyItemScope.() -> Unit) = {
        RecreationSitesSection()
    }

    internal val `lambda_1866006636`: @Composable (LazyItemScope.() -> Unit) = {
        FishingAreasSection()
    }

    /**
     * Passes an empty callback, so the action it receives does nothing.
     */
    internal val `lambda_-1943840265`: @Composable (() -> Unit) = {
        FishMapLegend({})
    }
}
