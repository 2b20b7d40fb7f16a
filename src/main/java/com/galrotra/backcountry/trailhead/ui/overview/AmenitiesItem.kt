/*
 * Shows a list of amenity strings as wrapping tags inside a lazy list item. A vertical gap comes
 * first, then a flow row that puts tags side by side and wraps them onto new lines when a row is
 * full. The same small spacing separates tags both across and down.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.backcountry.common.ui.custom.BackcountryFeatureTag
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

class AmenitiesItem(
    private val amenities: ImmutableList<String>,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))
        FlowRow(
            modifier = Modifier.padding(
                horizontal = YellowstoneTheme.spacing.spacing200
            ),
            horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50),
            verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50)
        ) {
            // Tags keep the list order, and duplicate strings each get their own tag. An empty
            // list still produces the spacer and an empty row.
            amenities.forEach { amenity ->
                BackcountryFeatureTag(amenity)
            }
        }
    }
}
