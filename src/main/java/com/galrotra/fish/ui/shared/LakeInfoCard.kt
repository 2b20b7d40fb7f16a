/*
 * Draws a fixed-height lake summary card with two parts: an upper area that stacks a remote
 * background image, a gradient and header text, and a lower strip of metadata stats. LakeInfoCard
 * takes the image, tags, guide text, name and stats from one LakeInfo, and passes the same
 * lockedState to both the header tags and the stats. BackgroundImage loads the image URL through
 * Coil and shows a bundled topographic drawable while loading or on error. GuideText draws an
 * optional line with a hook icon above the lake name.
 */
package com.galrotra.fish.ui.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.galrotra.fish.ui.OverviewHeaderTags
import com.galrotra.fish.ui.OverviewMetadataStats
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun LakeInfoCard(
    lakeInfo: LakeInfo,
    lockedState: UiLockedState,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after the fill-width and intrinsic-minimum height, so its
    // own size or padding settings apply on top of these defaults rather than replacing them.
    Card(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min).then(modifier),
        shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing150),
        colors = CardDefaults.cardColors(containerColor = YellowstoneTheme.colors.surfacePrimary)
    ) {
        // The 200dp height fixes the card's overall size. The stats strip has no weight, so the
        // Column measures it first and gives it 0.2 of 200dp, about 40dp. The weighted Box then
        // gets the remaining height, about 160dp.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.height(200.dp)
        ) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.weight(1f).fillMaxWidth()
            ) {
                // Box children are drawn in declaration order, so the gradient lies between the
                // image below and the text column above.
                BackgroundImage(lakeInfo.image)
                VerticalRectangularGradient()

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(
                        start = YellowstoneTheme.sizing.sizing150,
                        top = YellowstoneTheme.sizing.sizing150,
                        end = YellowstoneTheme.sizing.sizing150,
                        bottom = YellowstoneTheme.sizing.sizing100
                    )
                ) {
                    OverviewHeaderTags(lakeInfo.headerTags, lockedState)
                    // The weighted spacer takes all free height, so the guide text and lake name
                    // sit at the bottom of the image area while the tags stay at the top.
                    Spacer(modifier = Modifier.weight(1f))
                    // When guideText is null no row is emitted, and the name sits directly under
                    // the spacer.
                    lakeInfo.guideText?.let {
                        GuideText(it)
                    }
                    Text(
                        text = lakeInfo.name,
                        color = YellowstoneTheme.colors.textConstantPrimary,
                        style = YellowstoneTheme.typography.textTitle5,
                    )
                }
            }

            OverviewMetadataStats(
                lakeInfo.stats,
                lockedState,
                modifier = Modifier
                    .fillMaxHeight(0.2f)
                    .background(YellowstoneTheme.colors.surfacePrimary)
            )
        }
    }
}

@Composable
fun GuideText(guideText: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_fish_hook),
            contentDescription = null,
            tint = YellowstoneTheme.colors.iconConstantPrimary,
        )
        Text(
            text = guideText,
            color = YellowstoneTheme.colors.textConstantPrimary,
            style = YellowstoneTheme.typography.textBody2,
        )
    }
}

@Composable
fun BackgroundImage(imageUrl: String?) {
    // The fallback painter is created once outside the slot lambdas, so the same drawable serves
    // both the non-preview loading state and the error state.
    val defaultBackgroundPainter = painterResource(id = R.drawable.lakefinder_no_image_topo)
    // No success slot is passed, so the loaded image is drawn by the library's default content
    // with the FillWidth scale given at the end of the call.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth(),
        loading = {
            // Previews show a sample background instead of the empty placeholder
            val placeHolder = if (LocalInspectionMode.current) {
                painterResource(id = R.drawable.lake_info_preview_background)
            } else {
                defaultBackgroundPainter
            }

            Image(
                painter = placeHolder,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxSize(),
            )
        },
        error = {
            Image(
                painter = defaultBackgroundPainter,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxSize(),
            )
        },
        contentScale = ContentScale.FillWidth,
    )
}
