/*
 * Draws a three-dp brand-colored bar under the selected plan tab, sized and shifted to match that
 * tab's measured position.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class TabIndicator(val tabs: List<Plan>, val selected: MutableState<Plan>) {

    @Composable
    fun invoke(tabPositions: List<TabPosition>) {
        // tabs must follow the order of tabPositions; a selected plan missing from tabs gives
        // index -1 and the lookup throws.
        val currentTabPosition = tabPositions[tabs.indexOf(selected.value)]

        // The outer box fills the width and pins its wrapped content to the bottom start, keeping
        // the bar at the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .width(currentTabPosition.width)
                    .height(3.dp)
                    .offset(x = currentTabPosition.left, y = 0.dp)
                    .clip(RoundedCornerShape(YellowstoneTheme.radii.radius25))
                    .background(YellowstoneTheme.colors.brandPrimary)
            )
        }
    }
}
