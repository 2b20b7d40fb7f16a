/*
 * Draws one onboarding feature tile. FeatureSelector wraps a column in a rounded border whose
 * width and colour depend on selection, and it forwards taps to onSelected with the feature. It
 * builds a FeatureSelectorCardContent from the feature's label and the url of its first image
 * asset. It then invokes that content with the column's own scope, so the content lays out inside
 * that column. The content shows an image only when a bundled drawable id is given or imageUrl
 * passes isNotNullNorBlank, and then a label of at most two lines.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Takes every display choice through its constructor, so invoke only reads fields; it draws into
 * the caller's ColumnScope rather than opening a new one.
 */
private class FeatureSelectorCardContent(
    private val fillMaxSize: Boolean,
    @DrawableRes private val bundleDrawableResId: Int?,
    private val imageUrl: String?,
    private val hasBackgroundImage: Boolean,
    private val fillTextWidth: Boolean,
    private val text: String,
    private val textColor: Color,
    private val textAlign: TextAlign
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        with(columnScope) {
            val columnModifier = Modifier.padding(
                horizontal = YellowstoneTheme.spacing.spacing400,
                vertical = YellowstoneTheme.spacing.spacing300
            ).run {
                // takeIf turns false into null, so the elvis returns the padded modifier
                // unchanged; true appends fillMaxSize after the padding.
                fillMaxSize.takeIf { it }?.let {
                    fillMaxSize()
                } ?: this
            }

            Column(
                modifier = columnModifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image and its spacer are skipped together, so a text-only tile has no gap
                // above the label.
                if (bundleDrawableResId != null || imageUrl.isNotNullNorBlank()) {
                    SelectorImage(
                        imageUrl = imageUrl,
                        bundleDrawableRes = bundleDrawableResId,
                        backgroundColor = hasBackgroundImage.takeIf { it }?.let {
                            // A background colour is passed only when hasBackgroundImage is true;
                            // otherwise SelectorImage receives null.
                            YellowstoneTheme.colors.textConstantPrimary
                        }
                    )
                    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing100))
                }

                Text(
                    modifier = Modifier.run {
                        // This uses the same takeIf and elvis pattern: false leaves the bare
                        // Modifier, so the label only wraps its own text.
                        fillTextWidth.takeIf { it }?.let {
                            fillMaxWidth()
                        } ?: this
                    },
                    text = text,
                    style = YellowstoneTheme.typography.textButton1,
                    color = textColor,
                    textAlign = textAlign,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * A selector tile: the feature's picture (bundled, else its first remote image) over its label. A tap selects the
 * feature; a selected tile is outlined.
 */
@Composable
fun FeatureSelector(
    featureId: OnboardingResponseQuery.Feature,
    @DrawableRes bundleDrawableResId: Int?,
    isSelected: Boolean,
    onSelected: (feature: OnboardingResponseQuery.Feature) -> Unit,
    hasBackgroundImage: Boolean,
    modifier: Modifier = Modifier,
    fillTextWidth: Boolean = false,
) {
    // A single shape is shared by border and clip, so the outline follows the clipped corners.
    val shape = RoundedCornerShape(8.dp)
    // A selected tile gets a 2dp outline in textPrimary, and an unselected one gets 1dp in gray.
    // Clip comes before clickable, so the touch indication stays inside the rounded corners.
    Column(
        modifier
            .border(if (isSelected) 2.dp else 1.dp, if (isSelected) YellowstoneTheme.colors.textPrimary else Color.Gray, shape)
            .clip(shape)
            .clickable { onSelected(featureId) },
    ) {
        // fillTextWidth feeds both fillMaxSize and fillTextWidth. imageUrl is null when imageSet
        // or assets is null or the asset list is empty. The trailing (this) runs the content in
        // this Column's scope.
        FeatureSelectorCardContent(
            fillMaxSize = fillTextWidth,
            bundleDrawableResId = bundleDrawableResId,
            imageUrl = featureId.imageSet?.assets?.firstOrNull()?.url,
            hasBackgroundImage = hasBackgroundImage,
            fillTextWidth = fillTextWidth,
            text = featureId.label,
            textColor = YellowstoneTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
        )(this)
    }
}
