/*
 * Shows two fixed, pre-blurred drawables stretched to the full available width, each with a
 * localized content description so screen readers can announce it. The caller's modifier is
 * applied first, and the width and background settings are added after it.
 */
package com.galrotra.galrotra.activitydetails.ui.custom.upsell

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * FillBounds scales the image to exactly its bounds without keeping the aspect ratio, so a height
 * set by the caller will distort it. The white rounded background shows through any transparent
 * pixels.
 */
@Composable
fun ActivityDetailsStaticBlurredLargeStats(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.activity_details_blurred_large_stats),
        contentDescription = stringResource(R.string.activity_details_blurred_stats_description),
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(YellowstoneTheme.radii.radius100)),
        contentScale = ContentScale.FillBounds,
    )
}

/**
 * FillWidth keeps the aspect ratio and lets the height follow the width. Unlike the stats image,
 * no background is drawn behind it.
 */
@Composable
fun ActivityDetailsStaticBlurredTrailReportTile(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.activity_details_blurred_trail_report_thumbnail),
        contentDescription = stringResource(R.string.activity_details_blurred_trail_report_description),
        modifier = modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}
