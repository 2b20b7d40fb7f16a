/*
 * Holds composable lambdas as object-level values, so each is built once and reused as the same
 * instance. Most take a LazyItemScope receiver, so they fit as lazy list items; each of those
 * draws one legend section or a spacer.
 */
package com.galrotra.fish.ui.basemap

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object ComposableSingletonsFishMapLegend {
    /**
     * Vertical gap whose height comes from the theme's spacing200 token.
     */
    internal val legendSpacer: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(height = YellowstoneTheme.spacing.spacing200))
    }

    internal val landAreasSection: @Composable (LazyItemScope.() -> Unit) = {
        LandAreasSection()
    }

    internal val lakeDetailsSection: @Composable (LazyItemScope.() -> Unit) = {
        LakeDetailsSection()
    }

    internal val lakeContoursSection: @Composable (LazyItemScope.() -> Unit) = {
        LakeContoursSection()
    }

    internal val recreationSitesSection: @Composable (LazyItemScope.() -> Unit) = {
        RecreationSitesSection()
    }

    internal val fishingAreasSection: @Composable (LazyItemScope.() -> Unit) = {
        FishingAreasSection()
    }

    /**
     * Renders the legend with an empty callback, so any call to it does nothing.
     */
    internal val fishMapLegendWithNoOpCallback: @Composable (() -> Unit) = {
        FishMapLegend({})
    }
}
