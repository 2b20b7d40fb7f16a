/*
 * Draws a small fixed-size pill in the chart range colour. It is a spacing200-wide,
 * spacing150-tall box, clipped to rounded corners and then filled.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource

import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The corner radius equals the full height, so Compose shrinks it to fit and both short ends come
 * out fully round. Clip comes before background so the fill stays inside the rounded shape.
 */
@Composable
fun AbundanceSeeMoreScreenClipBox() =
    Box(
        modifier =
        Modifier
            .width(YellowstoneTheme.spacing.spacing200)
            .height(YellowstoneTheme.spacing.spacing150)
            .clip(
                RoundedCornerShape(
                    YellowstoneTheme.spacing.spacing150,
                ),
            ).background(colorResource(id = R.color.fish_chart_range_class)),
    )
